/*
 * Collects a verification code for registration through RegistManager's shared instance, which
 * reports back to this screen as a ReloadView listener. The confirm button is enabled only while
 * the input is non-empty. Submitting stores the code and calls register(). onResponse shows the
 * loading dialog; onAction hides it and finishes with result 173; onError hides it and shows the
 * error message in a dialog.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.ReloadView;
import com.android.pig.travel.request.RegistManager;
import com.android.pig.travel.util.DialogUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class CaptchaActivity extends BaseActivity implements ReloadView {

    @BindView(R.id.tip_phone)
    TextView tipPhone;

    @BindView(R.id.chptcha_input)
    EditText chptchaInput;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;


    RegistManager captchaPresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_captcha);
        ButterKnife.bind(this);

        // Joins the manager's nickname and the "phone" extra with a space.
        tipPhone.setText(RegistManager.getInstance().getNickname() + " " + getStringExtra("phone"));
        captchaPresenter = RegistManager.getInstance();
        // Added here and removed in onDestroy, so the shared manager stops calling back into this
        // activity once it is destroyed.
        captchaPresenter.addListener(this);

        chptchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so deleting the last character disables confirm again.
                confirmBtn.setEnabled(!TextUtils.isEmpty(editable.toString()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captchaPresenter.removeListener(this);
    }

    @OnClick(R.id.confirm_btn)
    public void submit(View view) {
        captchaPresenter.setVerifyCode(chptchaInput.getText().toString());
        captchaPresenter.register();
    }

    @Override
    public void onAction() {
        hideLoadingDialog();
        setResult(173);
        finish();
    }

    @Override
    public void onResponse(Cmd cmd, Message msg) {
        // Any response opens the loading dialog. Only onAction or onError closes it.
        showLoadingDialog();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        hideLoadingDialog();
        DialogUtils.showMessageDialog("注册失败", errMsg).show();
    }
}
