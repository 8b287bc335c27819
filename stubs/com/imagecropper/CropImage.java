// Stand-in for the image cropper com.imagecropper (not served by any registry): startCrop opens
// this activity for request code 100. It cuts the image at the given path to the box's aspect
// ratio around its centre (or, without crop, keeps the whole image), shrinks it to fit the box,
// saves it as a JPEG in the app's cache and returns that file as the result's data Uri.
package com.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImage extends Activity {

    private static final int REQUEST_CODE = 100;
    private static final String EXTRA_PATH = "crop_image_path";
    private static final String EXTRA_CROP = "crop_image_crop";
    private static final String EXTRA_WIDTH = "crop_image_width";
    private static final String EXTRA_HEIGHT = "crop_image_height";

    public static void startCrop(Activity activity, String path, boolean crop, int width, int height) {
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_CROP, crop);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_HEIGHT, height);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        File out = crop(intent.getStringExtra(EXTRA_PATH), intent.getBooleanExtra(EXTRA_CROP, true),
                Math.max(intent.getIntExtra(EXTRA_WIDTH, 0), 1), Math.max(intent.getIntExtra(EXTRA_HEIGHT, 0), 1));
        if (out != null) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File crop(String path, boolean crop, int width, int height) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int x = 0, y = 0, w = source.getWidth(), h = source.getHeight();
        if (crop) {
            // The largest centred part with the box's aspect ratio.
            if ((long) w * height > (long) h * width) {
                w = (int) ((long) h * width / height);
                x = (source.getWidth() - w) / 2;
            } else {
                h = (int) ((long) w * height / width);
                y = (source.getHeight() - h) / 2;
            }
        }
        float scale = Math.min(1f, Math.min((float) width / w, (float) height / h));
        Bitmap part = Bitmap.createBitmap(source, x, y, Math.max(w, 1), Math.max(h, 1));
        Bitmap result = Bitmap.createScaledBitmap(part, Math.max(Math.round(w * scale), 1),
                Math.max(Math.round(h * scale), 1), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
