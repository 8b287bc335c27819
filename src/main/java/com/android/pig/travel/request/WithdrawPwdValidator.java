/*
 * Checks a withdrawal password with the server and passes the ValidWithdrawPwdResponse to
 * listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ValidWithdrawPwdCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.util.Md5;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ValidWithdrawPwdResponse;
import com.obririx.api.business.protobuf.WithdrawPasswordRequest;
import com.squareup.wire.Message;

/***
 * 校验提现密码
 */
public class WithdrawPwdValidator extends BaseRequestListener<ValidWithdrawPwdCallback> {
    public void validateWithdrawPwd(String pwd) {
        // Uses the same Md5.md5Hex hashing as AddWithdrawPwdHandler, so setting and checking send
        // the password in the same form.
        WithdrawPasswordRequest request = new WithdrawPasswordRequest(Md5.md5Hex(pwd));
        this.send(Cmd.ValidateWithdrawPwd, request);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // The cast is unchecked. A null reply reaches listeners as null, and another type throws
        // before dispatch.
        final ValidWithdrawPwdResponse response = (ValidWithdrawPwdResponse) reply;
        dispatch(new CallbackInvoker<ValidWithdrawPwdCallback>() {
            @Override
            public void invoke(ValidWithdrawPwdCallback callback) {
                callback.onResponse(response);
            }
        });
    }
}
