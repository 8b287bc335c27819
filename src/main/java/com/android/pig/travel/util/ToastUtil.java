/*
 * Shows short toasts from any thread by posting the Toast call to the main thread through
 * AppHelper; the duration 0 is Toast.LENGTH_SHORT.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static void showToast(final Context context, final String msg) {
        AppHelper.postToMainThread(new Runnable() {
            public void run() {
                Toast.makeText(context, msg, 0).show();
            }
        });
    }

    public static void showToastRes(final Context context, final int res) {
        AppHelper.postToMainThread(new Runnable() {
            public void run() {
                // The resource string is looked up only when the runnable runs on the main thread.
                Toast.makeText(context, context.getResources().getString(res), 0).show();
            }
        });
    }

    public static void showToastOnUi(String str) {
        final String finalStr = str;
        AppHelper.postToMainThread(new Runnable() {
            public void run() {
                // Uses the application context, so the caller does not pass a context.
                Toast.makeText(AppHelper.getApplication(), finalStr, 0).show();
            }
        });
    }
}
