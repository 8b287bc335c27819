/*
 * Runs a sign-in screen with two switchable modes: account name plus password, and area code plus
 * mobile number plus a texted verification code. It also offers a WeChat sign-in. Button clicks
 * pass the entered values to the LoginService, CaptchaRequester and WechatLoginManager singletons.
 * This activity registers itself as their listener, and their onResponse, onError and onLoaded
 * callbacks drive the loading dialog and the loggingIn flag. After a user loads,
 * navigateAfterLogin either opens the mobile-binding page or finishes with result 157, passing on
 * any forward URL. Listeners are added in onInitView and onResume and removed together in
 * onDestroy.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.SimpleActionView;
import com.android.pig.travel.callback.UserView;
import com.android.pig.travel.request.CaptchaRequester;
import com.android.pig.travel.request.LoginService;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.wxapi.WechatLoginManager;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.VerifyState;

public class LoginActivity extends BaseActivity implements UserView {

    @BindView(R.id.activity_login_common_account_btn)
    Button commonAccountBtn;
    @BindView(R.id.activity_login_mobile_account_btn)
    Button mobileAccountBtn;

    @BindView(R.id.login_common_account_layout)
    RelativeLayout commonAccountLayout;
    @BindView(R.id.login_mobile_account_layout)
    LinearLayout mobileAccountLayout;

    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.pass_word)
    EditText passWord;
    @BindView(R.id.wx_login)
    View wxLogin;
    @BindView(R.id.login_delete_user_name_btn)
    ImageButton deleteUserButton;
    @BindView(R.id.login_delete_password_btn)
    ImageButton deletePasswordButton;
    @BindView(R.id.login_area_code)
    TextView areaCodeBtn;
    @BindView(R.id.login_mobile_text)
    EditText mobileNumber;
    @BindView(R.id.login_verification_code_input)
    EditText areaCodeText;
    @BindView(R.id.login_mobile_btn)
    Button mobileLoginBtn;
    @BindView(R.id.login_get_verification_code_btn)
    TextView getVeriCodeBtn;

    /**
     * Set by onResponse and cleared by onError, onLoaded and onResume. While it is true, wxLogin
     * sends no new WeChat request.
     */
    private boolean loggingIn = false;
    /**
     * Filled from the launching intent's extra, so it may become null; finishWithResult tests it
     * with TextUtils.isEmpty, which treats null as empty.
     */
    private String forwardUrl = "";

    /**
     * Kept by the focus listeners so the text watchers can show a delete button only for the field
     * that currently has focus.
     */
    private boolean userNameFocused = false;
    private boolean passWordFocused = false;

    /**
     * Listens to CaptchaRequester for the verification-code request: onResponse shows a dialog and
     * disables the request button, onAction starts the resend countdown, and onError restores the
     * button.
     */
    private SimpleActionView verifyCodeCallback =
            new SimpleActionView() {
                @Override
                public void onAction() {
                    hideLoadingDialog();
                    Message msg = Message.obtain();
                    // The countdown starts at 60 seconds; countdownHandler takes one off per tick.
                    msg.what = 60;
                    // The first tick arrives one second later and shows 60, so the button stays
                    // disabled for about 61 seconds in total.
                    countdownHandler.sendMessageDelayed(msg, 1000);
                }

                @Override
                public void onResponse(Cmd cmd, com.squareup.wire.Message rsp) {
                    showLoadingDialogWithMessage("正在获取验证码");
                    // Disabling the button here stops repeated code requests while one is pending.
                    getVeriCodeBtn.setEnabled(false);
                }

                @Override
                public void onError(int code, String message) {
                    hideLoadingDialog();
                    // Re-enabled so the user can ask for a code again after a failure.
                    getVeriCodeBtn.setEnabled(true);
                    ToastUtil.showToast(context, message);
                }
            };

    @Override
    public View.OnClickListener getMenuClickListener() {
        // The action-bar menu and the register button found in initViews both open the same inner
        // registration page.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openUri(context, UriRouter.buildInnerUrl("regist_page"));
            }
        };
    }

    @Override
    public int getMenuLayoutRes() {
        return R.layout.action_bar_regist;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Registered once here and removed in onDestroy, unlike the two login listeners, which are
        // added on every onResume.
        CaptchaRequester.getInstance().addListener(this.verifyCodeCallback);
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.activity_login);

        // Must run before onAction and restoreLoginName, which dereference the bound fields.
        ButterKnife.bind(this);

        initViews();

        restoreLoginName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Added on each resume but removed only in onDestroy.
        WechatLoginManager.getInstance().addListener(this);
        LoginService.getInstance().addListener(this);

        // A login still pending when the screen comes back is cleared, hiding its dialog and
        // allowing a new WeChat request.
        if (loggingIn) {
            hideLoadingDialog();
            loggingIn = false;
        }
    }

    private void initViews() {
        // Starts in account/password mode, the same state that showCommonLoginLayout sets.
        commonAccountBtn.setSelected(true);

        userName.setPadding(
                getResources().getDimensionPixelSize(R.dimen.padding_v), 0, 0, 0);
        passWord.setPadding(
                getResources().getDimensionPixelSize(R.dimen.padding_v), 0, 0, 0);

        passWord.addTextChangedListener(passWordWatcher);
        userName.addTextChangedListener(userNameWatcher);

        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userNameFocused = hasFocus;
                // The delete button shows only when the field is focused and has text; losing
                // focus always hides it.
                if (!TextUtils.isEmpty(userName.getText()) && userNameFocused) {
                    deleteUserButton.setVisibility(View.VISIBLE);
                } else {
                    deleteUserButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        passWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passWordFocused = hasFocus;
                if (!TextUtils.isEmpty(passWord.getText()) && passWordFocused) {
                    deletePasswordButton.setVisibility(View.VISIBLE);
                } else {
                    deletePasswordButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        View registerBtn = findViewById(R.id.action_bar_register_btn);
        // Checked for null because the register button belongs to the action-bar layout, which may
        // not contain it.
        if (registerBtn != null) {
            registerBtn.setVisibility(View.VISIBLE);
            registerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, UriRouter.buildInnerUrl("regist_page"));
                }
            });
        }

        if (getIntent() != null) {
            forwardUrl = getIntent().getStringExtra("key_intent_forward_url");
        }

        // One watcher serves both mobile fields, so the mobile login button tracks whether both
        // the number and the code input (areaCodeText) are non-empty.
        mobileNumber.addTextChangedListener(mobileWatcher);
        areaCodeText.addTextChangedListener(mobileWatcher);

    }

    /**
     * Setting the saved name fires userNameWatcher, which clears the password and re-evaluates the
     * login button.
     */
    private void restoreLoginName() {
        String login_name = AppSettings.getString("login_name", "");
        if (!TextUtils.isEmpty(login_name)) {
            userName.setText(login_name);
        }
    }

    /**
     * Stored on every login attempt, before the outcome is known.
     */
    private void saveLoginName(String name) {
        AppSettings.saveString("login_name", name);
    }

    @OnClick(R.id.login_delete_user_name_btn)
    void delUserName(View v) {
        userName.setText("");
    }

    @OnClick(R.id.login_delete_password_btn)
    void delPassWord(View v) {
        passWord.setText("");
    }

    @OnClick(R.id.activity_login_common_account_btn)
    void showCommonLoginLayout() {
        commonAccountBtn.setSelected(true);
        commonAccountLayout.setVisibility(View.VISIBLE);

        mobileAccountBtn.setSelected(false);
        mobileAccountLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.activity_login_mobile_account_btn)
    void showMobileLoginLayout() {
        commonAccountBtn.setSelected(false);
        commonAccountLayout.setVisibility(View.GONE);

        mobileAccountBtn.setSelected(true);
        mobileAccountLayout.setVisibility(View.VISIBLE);
    }

    private TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Any edit to the user name empties the password. That in turn fires passWordWatcher,
        // which hides the password delete button and disables login.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(passWord.getText())) {
                passWord.setText("");
            }
            if (!TextUtils.isEmpty(s) && userNameFocused) {
                deleteUserButton.setVisibility(View.VISIBLE);
            } else {
                deleteUserButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Here s is the user name's own editable, so this check normally holds and the
            // password is cleared again after the edit.
            if (s.equals(userName.getEditableText())) {
                passWord.setText("");
            }

            // Because a name edit clears the password, login stays disabled until a password is
            // typed again for that name.
            if (userName != null && passWord != null &&
                    !TextUtils.isEmpty(userName.getText()) &&
                    !TextUtils.isEmpty(passWord.getText())) {
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        }
    };

    private TextWatcher passWordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This mirrors the user-name watcher: the delete button needs both text and focus.
            if (!TextUtils.isEmpty(s) && passWordFocused) {
                deletePasswordButton.setVisibility(View.VISIBLE);
            } else {
                deletePasswordButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The password is cleared only when the edited text equals the user name's editable.
            if (s.equals(userName.getEditableText())) {
                passWord.setText("");
            }

            if (userName != null && passWord != null &&
                    !TextUtils.isEmpty(userName.getText()) &&
                    !TextUtils.isEmpty(passWord.getText())) {
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        }
    };

    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both inputs are read directly rather than using s, so the result is right whichever
            // field changed.
            if (!TextUtils.isEmpty(mobileNumber.getText().toString()) && !TextUtils.isEmpty(areaCodeText.getText().toString())) {
                mobileLoginBtn.setEnabled(true);
            } else {
                mobileLoginBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Counts down once per second; msg.what holds the seconds left before a new code may be requested.
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, 3 shows the send-again text with 3, then 2 and 1 a second apart; 0
            // shows the request-again text and re-enables the button.
            if (msg.what > 0) {
                getVeriCodeBtn.setText(getString(R.string.send_again, msg.what));
                Message msgNew = Message.obtain();
                msgNew.what = msg.what - 1;
                countdownHandler.sendMessageDelayed(msgNew, 1000);
                getVeriCodeBtn.setEnabled(false);
            } else {
                getVeriCodeBtn.setText(getString(R.string.request_again));
                getVeriCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WechatLoginManager.getInstance().removeListener(this);
        LoginService.getInstance().removeListener(this);
        CaptchaRequester.getInstance().removeListener(verifyCodeCallback);
        // Dropping pending messages stops the countdown from touching views after the activity is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.wx_login)
    public void wxLogin(View v) {
        // Without the WeChat app installed, only a toast is shown and no request is made.
        if (!WechatLoginManager.getInstance().isWxAppInstalled()) {
            ToastUtil.showToast(this, getResources().getString(R.string.wechat_not_install));
            return;
        }

        if (!loggingIn) {
            WechatLoginManager.getInstance().requestUserLogin();
        }
    }

    @OnClick(R.id.login_btn)
    public void userLogin(View v) {
        // No empty check is needed here, because the watchers enable this button only when both
        // fields have text.
        hideKeyboard(v.getWindowToken());

        String name = userName.getText().toString();
        String pwd = passWord.getText().toString();
        LoginService.getInstance().setUserName(name);
        LoginService.getInstance().setPassword(pwd);
        LoginService.getInstance().requestUserLogin();
        saveLoginName(name);
    }

    @OnClick(R.id.login_area_code)
    void selectCountryAndAreaCode() {
        // The request code 166 is matched in onActivityResult, which copies the chosen country
        // code into areaCodeBtn.
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("select_country"), true, 166);
    }

    @Override
    public void onLoaded(final User user) {
        // Hiding the dialog and navigating run on the main thread 300 ms after the user arrives.
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
                loggingIn = false;
                navigateAfterLogin(user);
            }
        }, 300);

    }

    @OnClick(R.id.login_get_verification_code_btn)
    void onGetVerificationCode() {
        String mobile, area_code;
        mobile = mobileNumber.getText().toString();
        // The area code comes from the text of areaCodeBtn, which onActivityResult sets after a
        // country is picked.
        area_code = areaCodeBtn.getText().toString();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(area_code)) {
            CaptchaRequester.getInstance().requestCaptchaFor(area_code, mobile);
        }
    }

    @OnClick(R.id.login_mobile_btn)
    void onClickMobileLoginBtn() {
        String mobile, area_code, captcha;
        mobile = mobileNumber.getText().toString();
        area_code = areaCodeBtn.getText().toString();
        captcha = areaCodeText.getText().toString();

        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(area_code) && !TextUtils.isEmpty(captcha)) {
            // The area code and number are joined by TextFormatUtil.joinWithDash; the captcha
            // comes from the field bound to the verification-code input.
            LoginService.getInstance().requestCaptchaLogin(TextFormatUtil.joinWithDash(area_code, mobile), captcha);
        }
    }

    @OnClick(R.id.activity_login_forget_passwd_btn)
    public void toForgetPasswd(View v) {
        // Opens the in-app browser page with the URL given by ConfigHelper.getServiceText.
        String forgetPasswdUrl = ConfigHelper.getServiceText();
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "browser_activity", new Pair<>("http_url", forgetPasswdUrl)
        ));
    }

    @Override
    public void onResponse(Cmd cmd, com.squareup.wire.Message rsp) {
        // LoginService and WechatLoginManager both report here, so either login path shows the
        // same dialog and sets loggingIn.
        loggingIn = true;
        showLoadingDialogWithMessage("登录中");
    }

    @Override
    public void onError(int errNo, String errMessage) {
        // Clearing the flag lets the WeChat button send a request again after a failure.
        loggingIn = false;
        ToastUtil.showToast(context, errMessage);
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 162 from any child screen finishes this one, whatever the request code. For
        // example, the mobile-binding page opened with request code 0 ends sign-in this way.
        if (resultCode == 162) {
            finishWithResult();
        }
        // Both codes must be 166 before the country code extra is read from data.
        if (requestCode == 166 && resultCode == 166) {
            String areaCode = data.getStringExtra("select_country_code");
            areaCodeBtn.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void navigateAfterLogin(User user) {
        boolean mobileBind = isMobileVerified(user);
        // A user whose mobile is not verified is sent to the binding page instead of finishing.
        if (!mobileBind) {
            goBindMobile();
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(forwardUrl)) {
            intent.putExtra("key_intent_forward_url", forwardUrl);
        }
        // Result 157 reports a finished sign-in to the caller, with the forward URL attached only
        // when one was given.
        setResult(157, intent);
        finish();
    }

    private void goBindMobile() {
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrlWithParams(
                "mobileVerify", new Pair<>("topic_name", getString(R.string.title_bind_phone_number)),
                new Pair<String, Object>("show_verify_info", true)), true,
                0
        );
    }

    public boolean isMobileVerified(User user) {
        // Returns false for a null user, a null verification or a null state; only SUCCESS counts
        // as verified.
        return user != null && user.verification != null && user.verification.mobileVerifyState != null && user.verification.mobileVerifyState == VerifyState.SUCCESS;
    }
}
