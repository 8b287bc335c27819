// Stand-in for the Ping++ SDK's payment screen (not served by any registry): a payment is never made.
package com.pingplusplus.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes a charge under the extra "com.pingplusplus.android.PaymentActivity.CHARGE" and answers at
 * once as Pingpp.createPayment does: pay_result "cancel" ("invalid" without a charge), never "success".
 */
public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, Pingpp.answer(getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")));
        finish();
    }
}
