/*
 * Singleton that requests a registration captcha with Cmd.GetRegisterCaptcha for a phone number
 * stored in advance. Callers set the country code and phone, then call requestRegisterCaptcha,
 * which joins them with TextFormatUtil.joinWithDash into the GetRegistCaptchaRequest. Any reply
 * makes each SimpleActionView run onAction; the reply itself is not read.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.SimpleActionView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.util.TextFormatUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetRegistCaptchaRequest;
import com.squareup.wire.Message;

public final class RegisterCaptchaRequester extends BaseRequestListener<SimpleActionView> {

    /**
     * Starts as +86 and keeps whatever setCountryCode last stored. phone stays null until setPhone
     * is called.
     */
    private String countryCode = "+86";
    private String phone;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private static volatile RegisterCaptchaRequester instance = null;
    /**
     * Private monitor used only by getInstance. It is separate from the one in CaptchaRequester,
     * so the two singletons never contend for the same lock.
     */
    private static Object lock = new Object();

    private RegisterCaptchaRequester() {}

    public static RegisterCaptchaRequester getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RegisterCaptchaRequester();
                }
            }
        }
        return instance;
    }

    public void requestRegisterCaptcha() {
        send(Cmd.GetRegisterCaptcha, new GetRegistCaptchaRequest(
                TextFormatUtil.joinWithDash(countryCode, phone)));
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<SimpleActionView>() {
            @Override
            public void invoke(SimpleActionView callback) {
                callback.onAction();
            }
        });
    }
}
