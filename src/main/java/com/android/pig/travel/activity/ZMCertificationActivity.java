/*
 * Runs identity certification for a guide. The entered ID number and name go to
 * GuideCertificationHandler, and its response supplies the bizNo and merchant id that start the
 * ZMCertification flow. That flow reports back to onFinish. A pass that was not canceled calls
 * ZMCertificationSuccessHandler, whose callback sets result code 164 and closes the screen. Both
 * handler callbacks and the ZMCertification listener are registered in onInitView and cleared in
 * onDestroy.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.GuideCertificationCallback;
import com.android.pig.travel.request.ChatReporter;
import com.android.pig.travel.request.GuideCertificationHandler;
import com.android.pig.travel.request.ZMCertificationSuccessHandler;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.TitleEditText;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideCertificationResponse;
import com.squareup.wire.Message;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

public class ZMCertificationActivity extends ToolbarActivity implements ZMCertificationListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zm_certification;
    }

    private TitleEditText idCodeView;
    private TitleEditText nameView;

    private ZMCertification zmCertification = ZMCertification.getInstance();
    private GuideCertificationHandler certPresenter = new GuideCertificationHandler();
    private GuideCertificationCallback certCallback = new GuideCertificationCallback() {
        @Override
        public void onResponse(GuideCertificationResponse data) {
            hideLoadingDialog();
            // bizNo is passed on as the identityCode argument of startZmCertification.
            startZmCertification(data.bizNo, data.merchantId);
        }

        @Override
        public void onResponse(Cmd cmd, Message originData) {
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String message) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
        }
    };

    private ZMCertificationSuccessHandler statusPresenter = new ZMCertificationSuccessHandler();
    /**
     * Success is signalled through onAction, which carries no data.
     */
    private DismissCallback successCallback = new DismissCallback() {

        @Override
        public void onAction() {
            hideLoadingDialog();
            ToastUtil.showToastOnUi("认证成功");
            setResult(164); // on failure set nothing.
            finish();
        }

        @Override
        public void onResponse(Cmd cmd, Message originData) {
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String message) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        certPresenter.addListener(certCallback);
        statusPresenter.addListener(successCallback);
        initViews();
        // The ZMCertification instance comes from getInstance, so its listener is cleared in
        // onDestroy to keep callbacks from reaching a finished activity.
        zmCertification.setZMCertificationListener(this);
    }

    @Override
    protected void onDestroy() {
        certPresenter.removeListener(certCallback);
        statusPresenter.removeListener(successCallback);
        zmCertification.setZMCertificationListener(null);
        super.onDestroy();
    }

    private void initViews() {
        idCodeView = (TitleEditText) findViewById(R.id.id_code);
        nameView = (TitleEditText) findViewById(R.id.name);

        findViewById(R.id.btn_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCertification();
            }
        });
    }

    private void submitCertification() {
        String idCard = idCodeView.getContent();
        String name = nameView.getContent();
        // If either field is empty, the tap does nothing and shows no message.
        if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
            return;
        }

        requestCertification(idCard, name);
    }

    private void requestCertification(String idCard, String name) {
        // The handler takes the name before the ID number, the reverse of this method's parameter
        // order.
        certPresenter.requestGuideCertification(name, idCard);
    }

    public void startZmCertification(String identityCode, String ZM_merchant_id) {
        zmCertification.startCertification(this, identityCode, ZM_merchant_id, null);
    }

    public void confirmCertification() {
        statusPresenter.requestZMCertificationSuccess();
    }

    @Override
    public void onFinish(boolean canceled, boolean passed, int errorCode) {
        // A cancel does nothing. A failed check only reports errorCode through ChatReporter and
        // leaves the screen open for another attempt.
        if (!canceled) {
            if (passed) {
                confirmCertification();
            } else {
                ChatReporter.getInstance().reportZhimaFailure(errorCode);
            }
        }
    }
}
