/*
 * Collects phone, password, nickname and a country code for mobile registration, then runs a
 * two-step flow: a captcha request, then a login after the captcha screen returns result code 173.
 * applyCaptcha validates lengths, stores the account data in the RegistManager singleton and asks
 * RegisterCaptchaRequester for a captcha. onAction then opens the captcha screen for a result.
 * onActivityResult either logs in through LoginService or applies a country chosen on the picker
 * screen. A successful login opens the user-info editor and closes this screen. Both singleton
 * listeners live from onInitView until onDestroy.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.SimpleActionView;
import com.android.pig.travel.callback.UserView;
import com.android.pig.travel.request.LoginService;
import com.android.pig.travel.request.RegisterCaptchaRequester;
import com.android.pig.travel.request.RegistManager;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.RegistType;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

public class RegistActivity extends BaseActivity implements SimpleActionView, UserView {

    @BindView(R.id.phone_v)
    EditText phoneV;
    @BindView(R.id.pass_v)
    EditText passWordV;
    @BindView(R.id.regist_btn)
    Button registBtn;
    @BindView(R.id.area_code)
    TextView areaCode;
    @BindView(R.id.area_name)
    TextView areaName;
    @BindView(R.id.nick_name)
    EditText nickName;

    /**
     * LoginService singleton used for the final login and as a listener source; it is a separate
     * object from the RegistManager singleton that applyCaptcha fills.
     */
    LoginService registManager = LoginService.getInstance();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        // Both watchers re-check the button after every edit, so its state follows the phone and
        // password fields together.
        phoneV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });

        passWordV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });

        // Both listeners are removed again in onDestroy.
        RegisterCaptchaRequester.getInstance().addListener(this);
        registManager.addListener(this);
    }

    /**
     * Enables register only when both phone and password are non-empty. For example, phone "5551"
     * with an empty password keeps it disabled. Length rules are checked separately on click.
     */
    private void updateRegisterButton() {
        boolean enable = !TextUtils.isEmpty(phoneV.getText().toString()) && !TextUtils.isEmpty(passWordV.getText().toString());
        registBtn.setEnabled(enable);
    }

    @OnClick(R.id.area_code)
    public void selectCountry(View view) {
        // Opens the country picker for a result with request code 0; the result-code 166 branch of
        // onActivityResult applies the chosen country.
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("select_country"), true, 0);
    }

    @OnClick(R.id.regist_btn)
    public void applyCaptcha() {
        // Password is checked before phone, so when both are too short only the password error
        // shows. For example, password "abc" fails here even with a 10-digit phone.
        if(passWordV.getText().length() < 6){
            passWordV.setError(this.getString(R.string.password_length_error_toast, 6));
            return;
        }
        // Reached only with a password of 6 or more characters; a 3-digit phone such as "123"
        // stops here with an inline error.
        if(phoneV.getText().length() < 4){
            phoneV.setError(this.getString(R.string.phone_length_error_toast));
            return;
        }

        // Stores the account as the area code and phone combined by joinWithDash. It also stores
        // the password, the mobile registration type, and the nickname text as extra.
        RegistManager.getInstance().setAccount(TextFormatUtil.joinWithDash(areaCode.getText().toString(), phoneV.getText().toString()));
        RegistManager.getInstance().setPassword(passWordV.getText().toString());
        RegistManager.getInstance().setRegistType(RegistType.REGIST_TYPE_MOBILE);
        RegistManager.getInstance().setExtra(nickName.getText().toString());
        // The captcha requester gets the bare phone and the country code separately, then sends
        // the request.
        RegisterCaptchaRequester.getInstance().setPhone(phoneV.getText().toString());
        RegisterCaptchaRequester.getInstance().setCountryCode(areaCode.getText().toString());
        RegisterCaptchaRequester.getInstance().requestRegisterCaptcha();
    }

    /**
     * Returns from the loading view to the main view. Writes the area code text as RegistManager's
     * nickname, then opens the captcha screen with the phone as a parameter, expecting a result
     * under request code 172.
     */
    @Override
    public void onAction() {
        showMainView();
        RegistManager.getInstance().setNickname(areaCode.getText().toString());
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrlWithParams("captcha",new Pair<>("phone", phoneV.getText().toString())), true, 172);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is tested, not requestCode. Result 173 starts a login with the current
        // phone and password; the outcome arrives through onLoaded or onError.
        if (resultCode == 173) {
            registManager.setUserName(phoneV.getText().toString());
            registManager.setPassword(passWordV.getText().toString());
            registManager.requestUserLogin();

        }else if(resultCode == 166){
            // Country picker result (code 166): data must be non-null because both extras are read
            // from it; the name and code replace the two labels.
            String areaN = data.getStringExtra("select_country_name");
            String countryC = data.getStringExtra("select_country_code");
            areaName.setText(areaN);
            areaCode.setText(countryC);
        }
    }

    /**
     * Login succeeded: shows a fixed toast, opens the user-info editor with the phone as a
     * parameter, and closes registration.
     */
    @Override
    public void onLoaded(User user) {
        ToastUtil.showToast(context, "登录成功");
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("edit_user_info",new Pair<>("phone", phoneV.getText().toString())));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registManager.removeListener(this);
        RegisterCaptchaRequester.getInstance().removeListener(this);
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // Any reported response switches to the loading view; onAction and onError switch back to
        // the main view.
        showLoadingView();
    }

    @Override
    public void onError(int code, String errMsg) {
        showMainView();
        ToastUtil.showToast(context, errMsg);
    }

}
