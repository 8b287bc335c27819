/*
 * Shows a notice screen whose confirm button works only while the agreement box is ticked.
 * Confirming returns RESULT_OK to the caller and closes the screen. The check box listener keeps
 * the button's enabled state in step with the tick, and the click handler checks the box again
 * before finishing.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.asdid.pdfig.tfdgel.R;

public class ShareCarNoticeActivity extends ToolbarActivity {

    private CheckBox agreeCheckBox;
    private Button confirmButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_car_notice;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initViews();
    }

    private void initViews(){
        agreeCheckBox = (CheckBox) findViewById(R.id.chx_agree);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        // Disabled until the first tick, because the listener below only reacts to later changes
        // of the check box.
        confirmButton.setEnabled(false);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(isChecked);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmIfChecked();
            }
        });
    }

    private void confirmIfChecked(){
        // An unticked box leaves the screen open and the result unset.
        if (agreeCheckBox.isChecked()){
            setResult(RESULT_OK);
            finish();
        }
    }


}
