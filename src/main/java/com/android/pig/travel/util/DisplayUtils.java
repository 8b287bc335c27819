/*
 * Static pixel helpers: each dp form ends in one of the two dpToPx methods, which multiply by the
 * display density and round. Screen width and height come from the application's metrics.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp to pixel conversion. The forms without a Context use the application's
 * display metrics; conversions round to the nearest pixel.
 */
public final class DisplayUtils {

    /**
     * Read afresh on every call, nothing cached; AppHelper's application must exist before any
     * context-free method runs.
     */
    private static DisplayMetrics metrics() {
        return AppHelper.getApplication().getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // E.g. 12dp at density 2.75 gives 33.0, so 33; 1.5dp at density 1.0 gives 1.5, which
        // Math.round takes up to 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int scaleDistance(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
