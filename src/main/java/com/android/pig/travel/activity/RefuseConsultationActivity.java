/*
 * Lets the user type a reason and refuse a consultation order through the shared
 * ConsultOrderRequester singleton. The order number comes from the launching intent, and the send
 * button is enabled only while the input holds text. The activity listens to the requester from
 * onInitView until onDestroy. It shows the loading dialog when a response is reported and hides it
 * on refusal or error. A refusal also returns RESULT_OK to the caller and closes the screen.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.request.ConsultOrderRequester;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class RefuseConsultationActivity extends ToolbarActivity implements ConsultOrderRequester.ConsultStateListener {

    @BindView(R.id.refuse_order_input)
    EditText mContentView;

    @BindView(R.id.refuse_order_send_btn)
    Button mSendBtn;

    private String orderNo;

    private String ownId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        ButterKnife.bind(this);
        // The removal in onDestroy pairs with this registration, so the singleton stops notifying
        // this activity once it is gone.
        ConsultOrderRequester.getInstance().addListener(this);

        orderNo = getIntent().getStringExtra("refuse_order_no");
        ownId = getIntent().getStringExtra("refuse_order_own_id");

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConsultOrderRequester.getInstance().removeListener(this);
    }

    private void initViews() {

        // Starts disabled because the input is empty at creation; the watcher below turns it on at
        // the first character and off again when the text is cleared.
        mSendBtn.setEnabled(false);

        mContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mSendBtn.setEnabled(false);
                } else {
                    mSendBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.refuse_order_send_btn)
    public void send(View view) {
        // Sends the order number from the intent with the raw input text. The button state ensures
        // the text is non-empty, but text made only of spaces still passes.
        ConsultOrderRequester.getInstance().requestRefuseConsult(orderNo, mContentView.getText().toString());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refuse_order;
    }

    @Override
    public void onAccepted() {
    }

    @Override
    public void onRefused() {
        // Refusal succeeded: dismiss the dialog, show a fixed toast, and return RESULT_OK to the
        // launching screen before finishing.
        hideLoadingDialog();
        ToastUtil.showToast(this, "\u60a8\u5df2\u7ecf\u62d2\u7edd\u6e38\u5ba2\u9884\u8ba2");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPriceChanged(ChangeTotalPriceResponse price) {

    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // Any response reported to this listener puts up the loading dialog; onRefused and onError
        // are the callbacks here that take it down.
        showLoadingDialog();
    }

    @Override
    public void onError(int code, String errMsg) {
        hideLoadingDialog();
        ToastUtil.showToast(RefuseConsultationActivity.this, errMsg);
    }
}
