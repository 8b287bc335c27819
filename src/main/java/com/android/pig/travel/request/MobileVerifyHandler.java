/*
 * Sends SMS verification requests. One method asks for a code to be sent to a number with its
 * region; the other submits a code the user typed. Both go out under Cmd.MobileVerify. Any reply
 * calls RetryCallback.onComplete, and the result is not passed on.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.RetryCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.util.TextFormatUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MobileVerificationRequest;
import com.squareup.wire.Message;

/**
 * 获取手机验证码的请求处理类
 *
 */
public final class MobileVerifyHandler extends BaseRequestListener<RetryCallback> {
    /**
     * 获取手机短信验证码
     *
     * @param region       国家或地区
     * @param mobileNumber 手机号
     */
    public void requestMobileVerifyWithRegion(String region, String mobileNumber, String type) {
        // TextFormatUtil.joinWithDash combines region and number into one string; type passes
        // through unchanged.
        String padded = TextFormatUtil.joinWithDash(region, mobileNumber);
        MobileVerificationRequest request = new MobileVerificationRequest(padded, type);
        send(Cmd.MobileVerify, request);
    }

    /**
     * 校验手机短信验证码
     *
     * @param captcha 短信验证码
     */
    public void requestMobileVerify(String captcha) {
        // The entered code goes in the second field and the number is left empty. In the other
        // method, that second field carries the type.
        MobileVerificationRequest request = new MobileVerificationRequest("", captcha);
        send(Cmd.MobileVerify, request);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        dispatch(new CallbackInvoker<RetryCallback>() {
            @Override
            public void invoke(RetryCallback callback) {
                callback.onComplete();
            }
        });
    }
}
