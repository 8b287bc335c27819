/*
 * Verifies a phone number by SMS code and hands the number back to the caller. The get-code button
 * asks the shared CaptchaRequester for a code. Its callback shows a loading dialog, then starts a
 * 60-step countdown on countdownHandler that keeps the button disabled, while codeSent stops the
 * phone watcher from re-enabling it. Submitting sends the area code, phone and code through
 * MobileVerifyHandler, and its completion returns result 162 with the full phone from
 * CaptchaRequester. Both listeners are added in onInitView and removed in onDestroy together with
 * pending countdown messages, because CaptchaRequester is a shared instance.
 */
package com.android.pig.travel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.android.pig.travel.adapter.CountryAdapter;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.CaptchaRequester;
import com.android.pig.travel.request.MobileVerifyHandler;
import com.android.pig.travel.callback.RetryCallback;
import com.android.pig.travel.callback.SimpleActionView;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;

/**
 * 手机验证
 */

public class PhoneAuthActivity extends ToolbarActivity {
    @BindView(R.id.area_code)
    TextView areaCode;

    @BindView(R.id.phone_v)
    EditText phoneV;

    @BindView(R.id.code)
    EditText code;

    @BindView(R.id.get_code_btn)
    Button getCodeBtn;

    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.select_country)
    TextView selectCountry;

    @BindView(R.id.phone_auth_skip_btn)
    TextView skipView;

    @BindView(R.id.auth_phone_instruction)
    TextView tipView;

    private MobileVerifyHandler authManager = new MobileVerifyHandler();
    /**
     * True while a code request is pending or the countdown runs, which keeps the phone watcher
     * from re-enabling the get-code button; the error path and the final countdown tick clear it.
     */
    private boolean codeSent = false;
    /**
     * Set on submit and cleared on each new code request; the countdown handler treats it as a
     * signal to stop.
     */
    private boolean verifying = false;
    /**
     * Read from the show_verify_info extra; when true the skip and instruction views are shown and
     * back returns result 162 instead of the default back handling.
     */
    private boolean showVerifyInfo = false;

    @OnClick(R.id.select_country)
    public void toSelectCountry(View view) {
        // Launches with request code 0; onActivityResult ignores the request code and checks only
        // for result 166.
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("select_country"), true, 0);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_auth;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Binding must come before initViews, which reads the bound views.
        ButterKnife.bind(this);
        initViews();
        // Registered on a shared requester and removed again in onDestroy.
        CaptchaRequester.getInstance().addListener(codeCallback);

        updateLoadingDialogText("验证码发送中");
        authManager.addListener(verifyCallback);

    }

    /**
     * TextFormatUtil splits the phone extra: the stripped number fills the phone field with the
     * cursor at its end, and the extracted country code is applied only when CountryAdapter has a
     * name for it; otherwise the layout's default country stays.
     */
    private void readExtras() {

        Intent intent = getIntent();

        if (intent != null) {

            String phone = intent.getStringExtra("phone");
            String trimedPhone = TextFormatUtil.stripPrefixBeforeDash(phone);
            phoneV.setText(trimedPhone);
            phoneV.setSelection(trimedPhone.length());

            String oldAreaCode = TextFormatUtil.getCountryCode(phone);
            String oldAreaName = CountryAdapter.getNameByCode(oldAreaCode);
            if (!TextUtils.isEmpty(oldAreaCode) && !TextUtils.isEmpty(oldAreaName)) {
                // The requester keeps its own country code, so it has to be kept in step with the
                // visible area text.
                CaptchaRequester.getInstance().setCountryCode(oldAreaCode);
                areaCode.setText(oldAreaCode);
                selectCountry.setText(oldAreaName);
            }


            // Tests only that the extra is non-empty; the length check in the phone watcher does
            // not run for this prefilled text.
            if (!TextUtils.isEmpty(phone)) {
                getCodeBtn.setEnabled(true);
            }
            showVerifyInfo = getBooleanExtraOr("show_verify_info", false);
            if (showVerifyInfo) {
                skipView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.VISIBLE);
            } else {
                skipView.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        String topicName = getStringExtra("topic_name");
        if (!TextUtils.isEmpty(topicName)) {
            setToolbarTitle(topicName);
        }
        // Runs before the watchers are attached, so the setText calls in readExtras trigger
        // neither of them.
        readExtras();
        phoneV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stays disabled during a pending request or countdown even when the number
                // becomes long enough.
                getCodeBtn.setEnabled(TextFormatUtil.isLongEnough(editable.toString()) && !codeSent);
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty code enables submit; no length is checked here.
                submitBtn.setEnabled(!TextUtils.isEmpty(code.getText().toString()));
            }
        });
    }

    @OnClick(R.id.submit_btn)
    public void validPhone(View view) {
        // Makes the next countdown tick end the countdown and re-enable the get-code button.
        verifying = true;
        // Sends the visible area text, not CaptchaRequester's country code; readExtras and
        // onActivityResult set the two together.
        authManager.requestMobileVerifyWithRegion(areaCode.getText().toString(), phoneV.getText().toString(),
                code.getText().toString());
    }

    /**
     * onResponse shows the loading dialog and disables the button, onAction hides the dialog and
     * starts the countdown, and onError hides it, re-enables the button and shows the server
     * message.
     */
    SimpleActionView codeCallback = new SimpleActionView() {
        @Override
        public void onAction() {
            hideError();
            hideLoadingDialog();
            Message msg = Message.obtain();
            // The first tick comes one second later and shows 60; counting down one per second,
            // the tick for 0 restores request_again about 61 seconds after this call.
            msg.what = 60;
            countdownHandler.sendMessageDelayed(msg, 1000);
        }

        @Override
        public void onResponse(Cmd c, com.squareup.wire.Message email) {
            showLoadingDialog();

            codeSent = true;
            getCodeBtn.setEnabled(false);
        }

        @Override
        public void onError(int errorCode, String response) {
            hideLoadingDialog();
            codeSent = false;
            getCodeBtn.setEnabled(true);
            ToastUtil.showToast(context, response);
        }
    };

    /**
     * On completion the full phone goes back as the value extra with result 162, and the user info
     * is refreshed before finishing.
     */
    RetryCallback verifyCallback = new RetryCallback() {
        @Override
        public void onComplete() {
            Intent intent = new Intent();
            intent.putExtra("value", CaptchaRequester.getInstance().getFullPhone());
            setResult(162, intent);
            UserSessionManager.getInstance().refreshUserInfo();
            finish();
        }

        @Override
        public void onResponse(Cmd c, com.squareup.wire.Message email) {
            showLoadingDialogWithMessage("验证中，请稍后");
        }

        @Override
        public void onError(int errorCode, String response) {
            Dialog dialog = DialogUtils.showMessageDialog("验证失败", response);
            hideLoadingDialog();
            dialog.show();
        }
    };

    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // A tick with a positive count and no submit in progress shows the remaining seconds
            // and queues the next count one second later; a count of 0, or a submit made after the
            // countdown began, ends it and lets the user request again.
            if (msg.what > 0 && !verifying) {
                codeSent = true;
                getCodeBtn.setText(getString(R.string.send_again, msg.what));

                Message msg2 = Message.obtain();
                msg2.what = msg.what - 1;
                countdownHandler.sendMessageDelayed(msg2, 1000);
                getCodeBtn.setEnabled(false);


            } else {
                codeSent = false;
                getCodeBtn.setText(getString(R.string.request_again));
                getCodeBtn.setEnabled(true);
            }
        }
    };


    @OnClick(R.id.get_code_btn)
    public void getCode(View view) {
        // Clears the stop flag so the countdown started by this request can run.
        verifying = false;
        // Only the raw phone is set here; the country code was set earlier by readExtras or
        // onActivityResult.
        CaptchaRequester.getInstance().setPhone(phoneV.getText().toString());
        CaptchaRequester.getInstance().requestCaptcha();

    }

    @OnClick(R.id.phone_auth_skip_btn)
    public void skipAuth(View view) {
        setResult(162);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CaptchaRequester.getInstance().removeListener(codeCallback);
        authManager.removeListener(verifyCallback);
        // Drops queued ticks so the handler never updates views after destroy.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Updates both the visible area and the requester's country code, so later code requests
        // use the chosen country.
        if (resultCode == 166) {
            String countryName = data.getStringExtra("select_country_name");
            String countryCode = data.getStringExtra("select_country_code");
            selectCountry.setText(countryName);
            areaCode.setText(countryCode);
            CaptchaRequester.getInstance().setCountryCode(countryCode);
        }
    }

    @Override
    public void onBackPressed() {
        // When verification was optional, back counts as skipping and returns the same 162 as the
        // skip button, with no data.
        if (showVerifyInfo) {
            setResult(162);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
