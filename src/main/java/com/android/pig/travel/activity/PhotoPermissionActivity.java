/*
 * Base for screens that let the user add a photo from the camera or the album, with each route
 * gated by its runtime permission. showPhotoPicker offers both choices in an action sheet, and
 * each choice calls the matching request method. That method either calls the subclass's granted
 * hook at once, shows an explanation dialog, or asks the system, whose answer comes back through
 * onRequestPermissionsResult to the same hook. Both hooks are empty here, so a subclass gets a
 * result only from the hooks it overrides.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.view.ActionSheetDialog;
import com.asdid.pdfig.tfdgel.R;

public abstract class PhotoPermissionActivity extends ToolbarActivity {

    /**
     * Below API 23, permissions are granted at install, so the hook runs directly. When the user
     * has denied before, shouldShowRequestPermissionRationale is true and only the tips dialog is
     * shown; no system prompt is raised on that path.
     */
    protected void requestReadStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                onStoragePermissionGranted();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.storage_permission_tips));
                } else {
                    // 194 must match the case in onRequestPermissionsResult, or a grant never
                    // reaches onStoragePermissionGranted.
                    PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 194);
                }
            }
        } else {
            onStoragePermissionGranted();
        }
    }

    /**
     * Hook for subclasses. It is called synchronously from requestReadStoragePermission when
     * access is already held, or later from onRequestPermissionsResult after a grant.
     */
    protected void onStoragePermissionGranted() {

    }

    protected void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                onCameraPermissionGranted();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.camera_permission_tips));
                } else {
                    // 196 is matched by the camera case in onRequestPermissionsResult.
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 196);
                }
            }
        } else {
            onCameraPermissionGranted();
        }
    }

    protected void onCameraPermissionGranted() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A cancelled prompt can deliver an empty result array; it is ignored so grantResults[0]
        // is never read out of range. Only the first result is checked, because each request asks
        // for a single permission. A denial calls no hook.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 194:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onStoragePermissionGranted();
                    }
                    break;
                case 196:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onCameraPermissionGranted();
                    }
                    break;
            }
        }
    }

    protected void showPhotoPicker() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addButton(R.string.take_photo, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the permission flow starts, so it does not stay
                // open behind the dialog, the prompt or whatever the hook opens.
                dialog.dismiss();
                requestCameraPermission();
            }
        });
        dialog.addButton(R.string.choose_from_album, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestReadStoragePermission();
            }
        });
        dialog.show();
    }
}
