/*
 * Wraps runtime permission checks and requests. requestPermissionWithRationale does nothing once
 * the permission is granted. Otherwise it asks the system directly, or, when Android says a
 * rationale should be shown, it shows a dialog whose confirm button opens this app's settings
 * page.
 */
package com.android.pig.travel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Requests a single permission; the result comes back through the activity's permission
        // callback with requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermissionWithRationale(Activity activity, String permission, int requestCode,
                                                      String rationaleTips) {
        if (!hasPermission(activity, permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // This branch makes no system request, so no result arrives for requestCode, and
                // the user grants the permission in settings instead.
                showPermissionDeniedDialog(activity, rationaleTips);
            } else {
                requestPermission(activity, permission, requestCode);
            }
        }
    }

    public static void showPermissionDeniedDialog(final Activity activity, String message) {
        AlertDialog.Builder dialog =  new AlertDialog.Builder(activity);
        dialog.setMessage(message);
        // A null listener makes cancel simply dismiss the dialog.
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI points the details screen at this app.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });

        dialog.create().show();
    }
}
