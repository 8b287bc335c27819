/*
 * Adds a confirm button to a BrowserActivity screen. After the parent's onInitView, btn_confirm is
 * looked up and its clicks call the abstract onConfirm, with the layout fixed to
 * activity_circle_rule.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.asdid.pdfig.tfdgel.R;

public abstract class BaseConfirmActivity extends BrowserActivity {
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain btn_confirm, since onInitView uses the button directly.
        return R.layout.activity_circle_rule;
    }

    protected abstract void onConfirm();
}
