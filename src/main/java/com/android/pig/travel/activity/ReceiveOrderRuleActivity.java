/*
 * Confirmation screen that reads a URI from the "value" extra; confirming opens that URI, saves
 * false as the receive-order rule flag in DataCache, and finishes the screen.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;

import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.UriRouter;

public class ReceiveOrderRuleActivity extends BaseConfirmActivity {

    private String ruleValue;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ruleValue = getIntent().getStringExtra("value");
        super.onInitView(savedInstanceState);
    }

    @Override
    protected void onConfirm() {
        UriRouter.openUri(this, ruleValue);
        DataCache.saveReceiveOrderRule(false);
        finish();
    }

}
