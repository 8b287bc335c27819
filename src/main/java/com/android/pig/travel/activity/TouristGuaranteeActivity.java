/*
 * Guarantee confirmation screen for an order. The confirm button stays disabled until the
 * guarantee box is ticked, and confirming returns RESULT_OK and closes the screen. Tapping the
 * guarantee text opens a browser page built from the configured guarantee URL and the order number
 * in the "order_no" extra. An optional backup reception line is built from the name and reason
 * extras.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.asdid.pdfig.tfdgel.R;

public class TouristGuaranteeActivity extends ToolbarActivity implements View.OnClickListener{
    private Button confirmButton;
    private CheckBox guaranteeCheckBox;

    private String orderNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tourist_guarantee;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Read before initViews, and kept for openGuaranteePage.
        orderNo = getIntent().getStringExtra("order_no");
        initViews();
    }

    private void initViews(){
        confirmButton = (Button) findViewById(R.id.btn_ok);
        guaranteeCheckBox = (CheckBox) findViewById(R.id.cb_agree_guarantee);
        confirmButton.setOnClickListener(this);
        // The confirm button and the guarantee text share this activity's onClick, which tells
        // them apart by view id.
        findViewById(R.id.tv_guarantee).setOnClickListener(this);
        confirmButton.setEnabled(false);
        guaranteeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(isChecked);
            }
        });
        TextView backupReceptionText = (TextView) findViewById(R.id.tv_3);
        String name = getIntent().getStringExtra("other_reception_name");
        String reason = getIntent().getStringExtra("other_reception_reason");
        // With name "A" and reason "B", the text is the name label followed by the reason label on
        // a new line. With name "A" and no reason, only the name label is shown. With no name, the
        // view is hidden even if a reason is given.
        if (!TextUtils.isEmpty(name)){
            String content = getResources().getString(R.string.label_other_reception_name, name);
            if (!TextUtils.isEmpty(reason)){
                content = content +"\n"+getResources().getString(R.string.label_other_reception_reason, reason);
            }
            backupReceptionText.setText(content);
        } else {
            backupReceptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                confirmIfChecked();
                break;
            case R.id.tv_guarantee:
                openGuaranteePage();
                break;
            default:
                break;
        }
    }

    private void confirmIfChecked(){
        // Checks the box again, so a click while it is unticked does nothing.
        if (guaranteeCheckBox.isChecked()){
            setResult(RESULT_OK);
            finish();
        }
    }

    private void openGuaranteePage(){
        String articleId = AppHelper.getAppConfig().getGuaranteeUrl();
        // The configured URL is formatted with orderNo as its only argument; orderNo is null when
        // the intent had no "order_no" extra.
        Navigator.openBrowser(this, TextFormatUtil.formatArgs(articleId, new String[]{orderNo}));
    }
}
