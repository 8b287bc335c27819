/*
 * Launches a camera app through the image-capture intent so it writes the photo straight to a file
 * chosen here, then returns that file or its path for the caller's result handling. Both methods
 * start the activity with the same request code, so the caller's result callback cannot tell them
 * apart by code alone.
 */
package com.android.pig.travel.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CaptureUtil {
    /**
     * Set by captureImage before the camera starts, so the path can still be read once the result
     * returns.
     */
    public static String lastCapturePath;

    public static File captureAvatar(Activity activity) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = null;
        // When no installed app handles the intent, nothing starts and null is returned.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // The fixed name means each avatar capture overwrites the previous one.
            file = new File(FileUtil.getImageDir(), "ava_tmp.jpg");
            intent.putExtra("output", Uri.fromFile(file));
            activity.startActivityForResult(intent, 167);
        }
        return file;
    }

    public static String captureImage(Activity activity) throws IOException {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String str = null;
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File createImageFile = createImageFile();
            lastCapturePath = createImageFile.getAbsolutePath();
            intent.putExtra("output", Uri.fromFile(createImageFile));
            activity.startActivityForResult(intent, 167);
            str = createImageFile.getAbsolutePath();
        }
        return str;
    }

    public static File createImageFile() throws IOException {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg", externalStoragePublicDirectory);
    }
}
