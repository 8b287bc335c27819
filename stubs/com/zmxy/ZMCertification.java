// Stand-in for the Zhima (Sesame) certification SDK (not served by any registry): an identity check that never verifies.
package com.zmxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * startCertification answers the listener on the main thread: not passed.
 */
public class ZMCertification {
    private static final int ERROR_NOT_VERIFIED = 1;

    private static final ZMCertification instance = new ZMCertification();

    private ZMCertificationListener listener;

    public static ZMCertification getInstance() {
        return instance;
    }

    public void setZMCertificationListener(ZMCertificationListener listener) {
        this.listener = listener;
    }

    public void startCertification(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(false, false, ERROR_NOT_VERIFIED);
                }
            }
        });
    }
}
