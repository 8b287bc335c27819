/*
 * Sets or changes the withdrawal password. The plain text is turned into an MD5 hex string before
 * it goes out under Cmd.AddWithdrawPwd. Any reply fires DismissCallback.onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.util.Md5;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.WithdrawPasswordRequest;
import com.squareup.wire.Message;

/**
 * 添加(修改)提现密码
 */
public class AddWithdrawPwdHandler extends BaseRequestListener<DismissCallback> {
    public void addWithdrawPwd(String pwd) {
        // Only the hash is sent. WithdrawPwdValidator hashes with the same Md5.md5Hex step, so
        // both requests carry the password in the same form.
        WithdrawPasswordRequest request = new WithdrawPasswordRequest(Md5.md5Hex(pwd));
        this.send(Cmd.AddWithdrawPwd, request);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
