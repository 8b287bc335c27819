// Stand-in for the Ping++ payment SDK (not served by any registry): a payment is never made.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Answers the calling activity's onActivityResult under REQUEST_CODE_PAYMENT, as the payment
 * screen would, with pay_result "cancel" (or "invalid" when there is no charge), never "success".
 */
public final class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 2000;

    private Pingpp() {
    }

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = answer(charge);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** The payment screen's answer to a charge (PaymentActivity gives it too). */
    static Intent answer(String charge) {
        Intent data = new Intent();
        if (TextUtils.isEmpty(charge)) {
            data.putExtra("pay_result", "invalid");
            data.putExtra("error_msg", "charge_missing");
        } else {
            data.putExtra("pay_result", "cancel");
            data.putExtra("error_msg", "user_cancelled");
        }
        data.putExtra("extra_msg", "");
        return data;
    }
}
