/*
 * Static image helpers that decode files and byte arrays into downsampled bitmaps, correct EXIF
 * rotation, encode to PNG, build resized image URLs and load images into views or callbacks
 * through Glide. A file goes from decodeToImageData to readExifRotation, then through
 * decodeSampled into decodeSampledWithConfig. That method reads the bounds, picks an inSampleSize
 * with computeSampleSize and computeSampleRatio, and decodes with decodeFileWithRetry. The bitmap
 * is then rotated and packed as PNG bytes into a CompressedImage. The URL helpers turn paths into
 * the strings the Glide loaders consume, and the cache helpers map a key to a .jpg in the image
 * directory. The only shared state is three constant URI prefixes.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.pig.travel.module.CompressedImage;
import com.asdid.pdfig.tfdgel.R;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageUtils {

    /**
     * Decodes with RGB_565, which uses two bytes per pixel and has no alpha, and returns null if
     * decoding fails. See decodeSampledWithConfig for how the two size arguments are used.
     */
    public static Bitmap decodeSampled(String filePath, int reqWidth, int reqHeight) {
        return decodeSampledWithConfig(filePath, reqWidth, reqHeight, Config.RGB_565);
    }

    public static byte[] bitmapToPngBytes(Bitmap src) {
        byte[] data = null;
        // Returns null if compression throws. PNG is lossless, so the quality argument of 100 does
        // not change the bytes.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            src.compress(CompressFormat.PNG, 100, out);
            data = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null when the file cannot be decoded or encoded. Width and height are read after
     * rotation, so a 90 or 270 degree tag turns a 400x300 decode into a 300x400 image.
     */
    public static CompressedImage decodeToImageData(String filePath, int targetWidth, int targetHeight) {
        CompressedImage image = null;
        // Orientation comes from the EXIF header because BitmapFactory does not apply it.
        int degree = ImageUtils.readExifRotation(filePath);
        Bitmap bitmap = decodeSampled(filePath, targetWidth, targetHeight);
        if (bitmap != null && degree != 0) {
            bitmap = rotateBitmap(bitmap, degree);
        }

        if (bitmap != null) {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            byte[] imageData = bitmapToPngBytes(bitmap);
            if (imageData != null) {
                image = new CompressedImage(imageWidth, imageHeight, imageData);
            }
        }
        return image;
    }

    /**
     * Reads the file twice: a bounds-only decode fills outWidth and outHeight without allocating
     * pixels, then the real decode runs with the computed inSampleSize. Any exception from the
     * second pass is printed and null is returned, while an OutOfMemoryError is handled inside
     * decodeFileWithRetry.
     */
    public static Bitmap decodeSampledWithConfig(String filePath, int reqWidth, int reqHeight, Config preferedConfig) {
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = preferedConfig;
        BitmapFactory.decodeFile(filePath, options);
        // reqWidth arrives at computeSampleRatio as the side-length limit and reqHeight as the
        // pixel-count limit, in that order.
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        // Must be reset, or the second decode would again fill only the bounds and return no
        // bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = decodeFileWithRetry(filePath, options, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Rounds the ratio up to a power of two, or to a multiple of 8 above 8.
    private static int computeSampleSize(BitmapFactory.Options options, int w, int h) {
        // Example: ratio 3 rounds to 4, ratio 8 stays 8, and ratio 12 becomes (12 + 7) / 8 * 8 =
        // 16. A ratio of 0 or 1 yields 1.
        int ratio = computeSampleRatio(options, w, h);
        int roundedSize;
        if (ratio <= 8) {
            roundedSize = 1;
            while (roundedSize < ratio) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (ratio + 7) / 8 * 8;
        }
        return roundedSize;
    }

    public static Options getBoundsOptions(String filePath) {
        final Options options = new Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /**
     * -1 disables either limit. For a 4000x3000 image, maxNumOfPixels = 1000000 with
     * minSideLength = -1 gives ceil(sqrt(12)) = 4, and minSideLength = 500 with
     * maxNumOfPixels = -1 gives min(8, 6) = 6.
     */
    private static int computeSampleRatio(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;

        // lowerBound is the smallest sample whose sampled pixel count stays within maxNumOfPixels.
        // upperBound is the largest sample that keeps both sides at least minSideLength, capped at
        // 128 when that limit is off.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(width / minSideLength),
                Math.floor(height / minSideLength));

        // When the two limits conflict, the pixel budget wins, even if a side then falls below
        // minSideLength.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            // With both limits set and compatible, the larger sample is chosen. For example,
            // 4000x3000 with minSideLength 500 and maxNumOfPixels 1000000 gives bounds 4 and 6 and
            // returns 6.
            return upperBound;
        }
    }

    // On OutOfMemoryError, retries with a larger sample size.
    public static Bitmap decodeFileWithRetry(String filePath, Options options, int retryCount) {
        // Runs for retryCount 0 to 3, so a call starting at 0 decodes at most four times before
        // returning null. Each OutOfMemoryError increments inSampleSize on the caller's Options,
        // which stays changed after return. Other exceptions propagate to the caller.
        Bitmap bmp = null;
        try {
            if (retryCount > 3) {
                return null;
            }
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize++;
            bmp = decodeFileWithRetry(filePath, options, retryCount + 1);
        }
        return bmp;
    }

    /**
     * Null input returns null. Otherwise the decode starts at full size and relies on
     * decodeBytesWithRetry to raise the sample size after an OutOfMemoryError.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        final Options options = new Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        return decodeBytesWithOptions(bytes, options);
    }

    public static Bitmap decodeBytesWithOptions(byte[] bytes, BitmapFactory.Options options) {
        // A null options argument is replaced by fresh defaults. bytes must be non-null here,
        // because the retry decode reads bytes.length.
        return decodeBytesWithRetry(bytes, ((options == null) ? new Options() : options), 0);
    }

    // On OutOfMemoryError, retries with a larger sample size.
    public static Bitmap decodeBytesWithRetry(byte[] bytes, Options options, int retryCount) {
        // Allows retryCount 0 to 5, which is six decodes from a start of 0, before returning null.
        // Like the file variant, it increments inSampleSize on the passed Options in place.
        Bitmap bmp = null;
        try {
            if (retryCount > 5) {
                return null;
            }
            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize++;
            bmp = decodeBytesWithRetry(bytes, options, retryCount + 1);
        }
        return bmp;
    }

    /**
     * Draws the drawable stretched to width by height onto a new bitmap, and both sizes must be
     * positive for createBitmap. Translucent drawables get ARGB_8888 to keep alpha, and opaque
     * ones get RGB_565 at half the memory. The drawable's bounds stay set to the new size
     * afterwards.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Example: a 1080 screen with deductions of 30 and 30, aspectHeight 3 and aspectWidth 4 gives 1020 * 3 /
     * 4 = 765.
     */
    public static int calcScaledHeight(float aspectWidth, float aspectHeight, float deductWidth, float deductHeight) {
        return (int) (((DisplayUtils.getScreenWidth() - deductWidth - deductHeight) * aspectHeight) / aspectWidth);
    }

    public static int calcAvailableWidth(float aspectWidth, float aspectHeight, float deductWidth, float deductHeight) {
        // Returns the screen width minus both deductions, truncated to int: 1080 - 30 - 30 = 1020.
        return (int) (DisplayUtils.getScreenWidth() - deductWidth - deductHeight);
    }

    public static String buildImageUrl(String url, int widthInDp, int heightInDp) {
        // Same as buildCdnUrl with blur turned off.
        return buildCdnUrl(url, widthInDp, heightInDp, false);
    }

    private static StringBuffer appendUrlParam(StringBuffer sb, String param) {
        if (sb.length() == 0) {
            return sb.append("@").append(param);
        } else {
            return sb.append("_").append(param);
        }
    }

    /**
     * Always starts a '?' query, so it is called at most once per builder.
     */
    private static StringBuffer appendImageView2Param(StringBuffer sb, String param) {
        return sb.append("?imageView2/1/").append(param);
    }

    // Appends resize parameters for the image hosts; absolute local paths become file URIs.
    public static String buildCdnUrl(String imageUrl, int widthInDp, int heightInDp, boolean enableBlur) {
        // Null or empty input yields an empty string.
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            // URLs that already contain '@' are left alone, so parameters are not appended twice.
            if ((imageUrl.indexOf("//pic.imagehost.example/") >= 0) && !imageUrl.contains("@")) {
                if ((widthInDp > 0) && (heightInDp > 0)) {
                    // Both sides above 300 use quality 50 with the 1l suffix, and other sizes use
                    // quality 100 with 1c. So 400x400 appends '@400w_400h_50q_1e_1l', and 120x400
                    // appends '@120w_400h_100q_1e_1c'. Sizes are written as given, with no dp
                    // conversion.
                    if (widthInDp > 300 && heightInDp > 300) {
                        appendUrlParam(sb, widthInDp + "w" + "_" + heightInDp + "h_50q_1e_1l");
                    } else {
                        appendUrlParam(sb, widthInDp + "w" + "_" + heightInDp + "h_100q_1e_1c");
                    }
                }
                // Blur is added even when no size was given, which produces just '@20-2ci'.
                if (enableBlur) {
                    appendUrlParam(sb, "20-2ci");
                }
            } else if ((imageUrl.indexOf("//pic2.imagehost.example/") >= 0) && !imageUrl.contains("imageView2")) {
                if ((widthInDp > 0) && (heightInDp > 0)) {
                    appendImageView2Param(sb, "w/" + widthInDp + "/h/" + heightInDp);
                }
            }
        } else if (imageUrl.startsWith("/")) {
            return "file://" + imageUrl;
        }
        // URLs on other hosts and other schemes come back unchanged because the builder is still
        // empty.
        return imageUrl + sb.toString();
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Normal, flipped, transposed or
     * missing tags give 0, and so does an IOException while reading.
     */
    public static int readExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Returns the input as it is when rotation is 0 or bmp is null. On success the source bitmap
     * is recycled, so callers must keep only the returned one. On OutOfMemoryError the original,
     * unrotated bitmap is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int rotation) {
        if ((rotation != 0) && (bmp != null)) {
            Matrix matrix = new Matrix();
            // Rotates about the centre. createBitmap sizes the result to the rotated bounds, so 90
            // or 270 swaps width and height.
            matrix.setRotate(rotation, bmp.getWidth() / 2.0f, bmp.getHeight() / 2.0f);
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                // createBitmap can hand back the same instance, and that one must not be recycled.
                if (bmp != rotatedBitmap) {
                    bmp.recycle();
                    bmp = rotatedBitmap;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    public static void loadImage(ImageView view, String filePath) {
        loadImageWithPlaceholder(view, filePath, R.drawable.default_loading_bg);
    }

    /**
     * The path goes through buildImageUrl first, so known host URLs gain size parameters and
     * absolute paths become file URIs before Glide loads them.
     */
    public static void loadResizedImage(Context context, ImageView view, String filePath, int widthInDp, int heightInDp) {
        loadImageInContext(context, view, buildImageUrl(filePath, widthInDp, heightInDp));
    }

    /**
     * The request follows the given context's lifecycle, and the image is center-cropped over the
     * default loading placeholder.
     */
    public static void loadImageInContext(Context context, ImageView view, String path) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.default_loading_bg)
                .centerCrop()
                .crossFade()
                .into(view);
    }

    /**
     * Application-context version of loadImageInContext with no placeholder.
     */
    public static void loadImageAppContext(ImageView view, String path) {
        Glide.with(AppHelper.getApplication().getApplicationContext())
                .load(path)
                .centerCrop()
                .crossFade()
                .into(view);
    }

    /**
     * Uses the application context, so the request is not tied to an activity's lifecycle.
     */
    public static void loadImageWithPlaceholder(ImageView view, String path, int placeHolderId) {
        Glide.with(AppHelper.getApplication().getApplicationContext())
                .load(path)
                .placeholder(placeHolderId)
                .crossFade()
                .into(view);
    }

    public static void loadImageWithPlaceholderInContext(Context context, ImageView view, String path, int placeHolderId) {
        Glide.with(context)
                .load(path)
                .placeholder(placeHolderId)
                .crossFade()
                .into(view);
    }

    /**
     * roundRadius is passed to placeholder, so it is read as a drawable resource id. The bitmap
     * goes through CircleTransform before display.
     */
    public static void loadRoundedImage(Context context, ImageView view, String imagePath, int roundRadius) {
        Glide.with(context)
                .load(imagePath)
                .placeholder(roundRadius)
                .crossFade()
                .bitmapTransform(new CircleTransform(context))
                .into(view);
    }

    /**
     * The image is center-cropped and then passed through BlurTransform.
     */
    public static void loadCircleImage(Context context, ImageView view, String imagePath) {
        Glide.with(context)
                .load(imagePath)
                .centerCrop()
                .crossFade()
                .bitmapTransform(new BlurTransform(context))
                .into(view);
    }

    /**
     * Loads the path as a Bitmap and forwards each Glide target event to callback. A null callback
     * is allowed, and the events are then dropped. The GlideAnimation argument is discarded.
     */
    public static void loadBitmapCallback(Context context,
                                          String filePath,
                                          final ImageCallback callback) {
        Glide.with(context).load(filePath).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
                if (callback != null) {
                    callback.onLoadCleared(drawable);
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed(e, errorDrawable);
                }
            }
        });
    }

    /**
     * Prefixes checked by stripFilePrefix and toFileUri.
     */
    private static final String FILE_URI_PREFIX = "file://";
    private static final String HTTP_URI_PREFIX = "http://";
    private static final String HTTPS_URI_PREFIX = "https://";


    public static String stripFilePrefix(String imageUri) {
        if (imageUri.contains(FILE_URI_PREFIX)) {
            return imageUri.substring(FILE_URI_PREFIX.length());
        }
        return imageUri;
    }


    public static String toFileUri(String imagePath) {
        if (imagePath != null &&
                !imagePath.startsWith(FILE_URI_PREFIX) &&
                !imagePath.startsWith(HTTP_URI_PREFIX) &&
                !imagePath.startsWith(HTTPS_URI_PREFIX)) {
            return FILE_URI_PREFIX + imagePath;
        }
        return imagePath;
    }

    /**
     * Decodes the launcher icon resource and flattens it onto white with toLightenedBitmap.
     */
    public static Bitmap defaultLauncherBitmap(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        return toLightenedBitmap(bitmap);
    }

    /**
     * Builds a new opaque ARGB_8888 copy pixel by pixel, with each colour composited over white.
     * The source bitmap is not modified or recycled. Null input returns null.
     */
    public static Bitmap toLightenedBitmap(Bitmap srcBitmap) {
        if (srcBitmap == null) {
            return null;
        }

        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        int[] pixels = new int[width * height];

        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = srcBitmap.getPixel(x, y);
                pixels[index++] = lightenColor(color);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Config.ARGB_8888);
    }

    /**
     * Alpha is discarded after blending, because Color.rgb always produces a fully opaque colour.
     */
    private static int lightenColor(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        r = blendChannel(r, a);
        g = blendChannel(g, a);
        b = blendChannel(b, a);
        return Color.rgb(r, g, b);
    }

    // Composites the channel over white using the given alpha.
    private static int blendChannel(int chan, int alpha) {
        // Example: channel 200 at alpha 128 gives 200 * 128 / 255 = 100, plus 127, which is 227.
        // Alpha 0 gives 255, and alpha 255 keeps the channel as it is.
        int diff = 255 - alpha;
        chan = chan * alpha / 255;
        chan = chan + diff;
        return (chan <= 255) ? chan : 255;
    }

    /**
     * Maps a key to '<key>.jpg' under FileUtil.getImageDir(). The File is only named, not created
     * on disk. An empty key, or any exception while resolving the directory, yields null.
     */
    public static File getCacheFile(String fileCacheKey) {
        if (!TextUtils.isEmpty(fileCacheKey)) {
            try {
                return new File(FileUtil.getImageDir(),
                        fileCacheKey + ".jpg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getCacheFilePath(String fileCacheKey) {
        final File file = ImageUtils.getCacheFile(fileCacheKey);
        return (file != null) ? file.getAbsolutePath() : null;
    }

    /**
     * Returns false for an empty key, since no path can be built.
     */
    public static boolean isCacheFileExists(String fileCacheKey) {
        String filePath = getCacheFilePath(fileCacheKey);
        return !TextUtils.isEmpty(filePath) && FileUtil.fileExists(filePath);
    }

    /**
     * Acts on the Glide request manager for the application context, not on requests started with
     * an activity context. Pair each call with resumeImageRequests.
     */
    public static void pauseImageRequests() {
        pauseImageRequestsIn(AppHelper.getApplication().getApplicationContext());
    }

    public static void resumeImageRequests() {
        resumeImageRequestsIn(AppHelper.getApplication().getApplicationContext());
    }

    /**
     * Pauses the requests of the manager tied to this context. Calling resumeImageRequestsIn with
     * the same context restarts them.
     */
    public static void pauseImageRequestsIn(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resumeImageRequestsIn(Context context) {
        Glide.with(context).resumeRequests();
    }

}
