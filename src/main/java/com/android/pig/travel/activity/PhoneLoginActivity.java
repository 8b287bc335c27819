/*
 * Signs a user in with a phone number and an SMS code. The get-code button sends the area code and
 * phone to the shared CaptchaRequester, whose callback shows a loading dialog and then starts a
 * 60-step countdown. The login button sends the dash-joined area and phone with the code to
 * LoginService, and the screen finishes with result 157 once a user is loaded. The country picker
 * is launched and answered with code 166. Listeners on both shared services are added in
 * onInitView and removed in onDestroy together with queued countdown messages.
 */
package com.android.pig.travel.activity;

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

import com.android.pig.travel.request.CaptchaRequester;
import com.android.pig.travel.request.LoginService;
import com.android.pig.travel.callback.SimpleActionView;
import com.android.pig.travel.callback.UserView;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.User;

/**
 * 验证码登录页面
 */

public class PhoneLoginActivity extends ToolbarActivity {

    /**
     * Looked up in initViews and null until onInitView has run it.
     */
    private TextView areaCodeView;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeBtn;
    private Button loginBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_login;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Both services are shared instances; these listeners are removed again in onDestroy.
        CaptchaRequester.getInstance().addListener(codeCallback);
        LoginService.getInstance().addListener(loginCallback);
        initViews();
    }

    @Override
    protected void onDestroy() {
        CaptchaRequester.getInstance().removeListener(codeCallback);
        LoginService.getInstance().removeListener(loginCallback);
        // Stops queued countdown ticks so none of them reaches the views after destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        areaCodeView = (TextView) findViewById(R.id.login_area_code);
        phoneInput = (EditText) findViewById(R.id.login_mobile_text);
        codeInput = (EditText) findViewById(R.id.login_verification_code_input);
        getCodeBtn = (TextView) findViewById(R.id.login_get_verification_code_btn);
        loginBtn = (Button) findViewById(R.id.login_mobile_btn);

        areaCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCountrySelector();
            }
        });

        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCode();
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });

        // One watcher serves both fields and recomputes the login button from both of them each
        // time.
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);
    }


    private void login() {
        String phone = phoneInput.getText().toString();
        String areaCode = areaCodeView.getText().toString();
        String code = codeInput.getText().toString();

        // The button state already requires phone and code; this also checks the area text, which
        // the watcher does not.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(areaCode)
                && !TextUtils.isEmpty(code)) {
            // joinWithDash merges area and number into the single string LoginService receives,
            // whereas requestCode passes them separately.
            LoginService.getInstance().requestCaptchaLogin(TextFormatUtil.joinWithDash(areaCode, phone), code);
        }
    }

    private void requestCode() {
        String phone = phoneInput.getText().toString();
        String areaCode = areaCodeView.getText().toString();

        // Requests nothing when either field is empty, and no message is shown in that case.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(areaCode)) {
            CaptchaRequester.getInstance().requestCaptchaFor(areaCode, phone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 166 matches openCountrySelector; a result of 166 carries the chosen country
        // code, and the country name is not shown on this page.
        if (requestCode == 166) {
            if (resultCode == 166) {
                String countryCode = data.getStringExtra("select_country_code");
                areaCodeView.setText(countryCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openCountrySelector() {
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("select_country"), true, 166);
    }

    /**
     * onResponse shows the loading dialog and disables the button, onAction hides the dialog and
     * starts the countdown, and onError hides it, re-enables the button and shows the message.
     */
    private SimpleActionView codeCallback = new SimpleActionView() {
        @Override
        public void onAction() {
            hideLoadingDialog();

            Message msg = Message.obtain();
            // Starting at 60, the button shows 60 down to 1, one count per second beginning a
            // second from now, and is re-enabled at the tick for 0.
            msg.what = 60;
            countdownHandler.sendMessageDelayed(msg, 1000);
        }

        @Override
        public void onResponse(Cmd c, com.squareup.wire.Message email) {
            showLoadingDialogWithMessage("正在获取验证码");

            getCodeBtn.setEnabled(false);
        }

        @Override
        public void onError(int errorCode, String response) {
            hideLoadingDialog();
            getCodeBtn.setEnabled(true);
            ToastUtil.showToast(context, response);
        }
    };


    private UserView loginCallback = new UserView() {
        @Override
        public void onLoaded(User user) {
            hideLoadingDialog();
            // Result 157 tells the caller that login succeeded; no data is attached.
            setResult(157);
            finish();
        }

        @Override
        public void onResponse(Cmd c, com.squareup.wire.Message email) {
            showLoadingDialogWithMessage("登录中");
        }

        @Override
        public void onError(int errorCode, String response) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(response);
        }
    };

    /**
     * Same countdown as PhoneAuthActivity, but only onDestroy stops it early.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The input watcher never touches this button, so only this handler and the code
            // callback set its enabled state.
            if (msg.what > 0) {
                getCodeBtn.setText(getString(R.string.send_again, msg.what));

                Message msg2 = Message.obtain();
                msg2.what = msg.what - 1;
                countdownHandler.sendMessageDelayed(msg2, 1000);
                getCodeBtn.setEnabled(false);


            } else {
                getCodeBtn.setText(getString(R.string.request_again));
                getCodeBtn.setEnabled(true);
            }
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads both fields instead of charSequence because the same watcher is attached to
            // both inputs.
            String phone = phoneInput.getText().toString();
            String verification_code = codeInput.getText().toString();

            // Login needs both a phone and a code; the area code is checked only when the user
            // submits.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verification_code)) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
