/*
 * Hosts a barcode scanner screen that starts decoding once camera access is available. onInitView
 * wraps the scanner view in a CaptureManager, sets it up from the launching intent and saved
 * state, and then checks the camera permission. The lifecycle and save-state callbacks forward to
 * the CaptureManager so the camera and decoding follow the activity, and key presses reach the
 * scanner view first. On Android M and later, decoding starts either right away or from
 * onRequestPermissionsResult once the request made with code 196 is granted.
 */
package com.android.pig.travel.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.android.pig.travel.util.PermissionUtil;
import com.asdid.pdfig.tfdgel.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public final class CaptureActivityAnyOrientation extends BaseActivity {
    private CompoundBarcodeView barcodeView;
    private CaptureManager barcodeScanner;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        this.barcodeView = (CompoundBarcodeView) this.findViewById(R.id.zxing_barcode_scanner);
        // Prompt shown over the camera preview while it waits for a code.
        this.barcodeView.setStatusText("将二维码放入框内，即可自动扫描");
        this.barcodeScanner = new CaptureManager(this, this.barcodeView);
        // Reads the scan options from the launching intent and restores state after recreation;
        // this must run before decode() is called in checkCameraPermission.
        this.barcodeScanner.initializeFromIntent(this.getIntent(), savedInstanceState);
        this.checkCameraPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.barcodeScanner.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.barcodeScanner.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.barcodeScanner.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.barcodeScanner.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; the activity's default handling runs only when the
        // view returns false.
        return this.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private void checkCameraPermission() {
        // Before M the camera permission is granted at install time, so decoding starts without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, "android.permission.CAMERA")) {
                this.startDecode();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                PermissionUtil.showPermissionDeniedDialog(this, this.getString(R.string.camera_permission_tips));
            } else {
                PermissionUtil.requestPermission(this, "android.permission.CAMERA", 196);
            }
        } else {
            this.startDecode();
        }

    }

    private void startDecode() {
        this.barcodeScanner.decode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array comes from a cancelled request and starts nothing.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 196:
                    // Only one permission was requested, so only the first entry is checked; 0
                    // equals PackageManager.PERMISSION_GRANTED.
                    if (grantResults[0] == 0) {
                        this.startDecode();
                    }
                default:
            }
        }

    }
}
