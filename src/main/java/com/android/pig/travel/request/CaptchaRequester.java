/*
 * Singleton that asks the server for a captcha via Cmd.GetCaptcha, keeping a country code and a
 * phone number between calls. Callers store the number with setCountryCode and setPhone, then call
 * requestCaptcha, which joins the two with TextFormatUtil.joinWithDash. requestCaptchaFor uses its
 * own arguments instead and leaves the stored values alone. Any reply, whichever variant sent the
 * request, makes each SimpleActionView run onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.SimpleActionView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.util.TextFormatUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetCaptchaRequest;
import com.squareup.wire.Message;

public final class CaptchaRequester extends BaseRequestListener<SimpleActionView> {
    /**
     * Defaults to +86 until setCountryCode replaces it. phone has no default and stays null until
     * setPhone is called.
     */
    private String countryCode = "+86";
    private String phone;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Builds the same joined string that requestCaptcha sends, from the currently stored fields.
     */
    public String getFullPhone() {
        return TextFormatUtil.joinWithDash(countryCode, phone);
    }

    private static volatile CaptchaRequester instance = null;
    /**
     * Dedicated monitor for getInstance, so creating the singleton does not lock on the class
     * object.
     */
    private static Object lock = new Object();

    private CaptchaRequester() {}

    public static CaptchaRequester getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CaptchaRequester();
                }
            }
        }
        return instance;
    }

    public void requestCaptcha() {
        send(Cmd.GetCaptcha, new GetCaptchaRequest(TextFormatUtil.joinWithDash(countryCode, phone)));
    }

    public void requestCaptchaWithoutPhone() {
        send(Cmd.GetCaptcha, new GetCaptchaRequest(""));
    }

    public void requestCaptchaFor(String countryCode, String phone) {
        send(Cmd.GetCaptcha, new GetCaptchaRequest(TextFormatUtil.joinWithDash(countryCode, phone)));
    }

    @Override
    public void onReply(int seq, String text, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<SimpleActionView>() {
            @Override
            public void invoke(SimpleActionView callback) {
                callback.onAction();
            }
        });
    }
}
