/*
 * Lets the user type a reason and refuse an order by cancelling it through the shared
 * ChangeOrderPresenter singleton, passing the CONFIRMING state. The order number comes from the
 * launching intent, and the send button is enabled only while the input holds text. The activity
 * listens to the presenter from onInitView until onDestroy. It shows the loading dialog on each
 * reported response. An order-state change counts as success: the dialog is hidden, RESULT_OK is
 * returned and the screen closes. Errors hide the dialog and show the server message.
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

import com.android.pig.travel.callback.ChangeTotalPriceView;
import com.android.pig.travel.request.ChangeOrderPresenter;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ChangeTotalPriceRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderState;
import com.squareup.wire.Message;

public class RefuseOrderActivity extends ToolbarActivity implements ChangeTotalPriceView {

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
        // Removed again in onDestroy, so the singleton stops notifying this activity once it is
        // gone.
        ChangeOrderPresenter.getInstance().addListener(this);

        orderNo = getIntent().getStringExtra("refuse_order_no");
        ownId = getIntent().getStringExtra("refuse_order_own_id");

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChangeOrderPresenter.getInstance().removeListener(this);
    }

    private void initViews() {

        // Disabled at first because the input is empty; the watcher below enables it as soon as
        // any character is typed and disables it when the field is cleared.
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
        // The CONFIRMING state goes with the order number and typed reason; success comes back
        // through onOrderStateChanged, failure through onError.
        ChangeOrderPresenter.getInstance().cancelOrder(orderNo, OrderState.CONFIRMING, mContentView.getText().toString());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refuse_order;
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // Any reported response puts up the loading dialog; onOrderStateChanged and onError are
        // the callbacks here that dismiss it.
        showLoadingDialog();
    }

    @Override
    public void onError(int code, String errMsg) {
        hideLoadingDialog();
        ToastUtil.showToast(RefuseOrderActivity.this, errMsg);
    }

    @Override
    public void onChangeTotalPrice(ChangeTotalPriceRequest request, ChangeTotalPriceResponse response) {

    }


    /**
     * Any order-state change reported while this screen listens is treated as the refusal
     * completing; neither orderId nor orderState is checked.
     */
    @Override
    public void onOrderStateChanged(String orderId, OrderState orderState) {
        hideLoadingDialog();
        ToastUtil.showToast(this, "\u60a8\u5df2\u7ecf\u62d2\u7edd\u6e38\u5ba2\u9884\u8ba2");
        setResult(RESULT_OK);
        finish();
    }
}
