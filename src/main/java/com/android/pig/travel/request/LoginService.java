/*
 * Logs a user in through one shared instance built on UserLoginHandler, either with a user name
 * and password or with a phone number and a captcha. The setters store name and password first.
 * afterLoginRequest then reads them, so both setters must run before it does.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.util.Md5;
import com.obririx.api.business.protobuf.CaptchaLoginRequest;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.LoginRequest;
import com.obririx.api.business.protobuf.LoginType;

/**
 * 用户手机号密码登录
 */

public final class LoginService
        extends UserLoginHandler {

    private static volatile LoginService instance = null;
    private static Object lock = new Object();

    private String userName;
    private String password;
    private boolean autoLogin = false;

    private LoginService() {
    }

    public static LoginService getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LoginService();
                }
            }
        }
        return instance;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void afterLoginRequest() {
        // The password is sent as its md5Hex digest forced to lowercase, never as plain text. The
        // login type is SYSTEM and the second field is an empty string.
        LoginRequest loginRequest = new LoginRequest(LoginType.SYSTEM, "", userName, Md5.md5Hex(password).toLowerCase());
        send(Cmd.UserLogin, loginRequest);
    }

    /**
     * Does not use the stored name or password; it sends the phone number and captcha straight
     * away.
     */
    public void requestCaptchaLogin(String phoneNumber, String captcha){
        CaptchaLoginRequest captchaLoginRequest= new CaptchaLoginRequest(phoneNumber, captcha);
        send(Cmd.CaptchaLogin, captchaLoginRequest);
    }

    @Override
    public LoginType getLoginType() {
        return LoginType.SYSTEM;
    }
}
