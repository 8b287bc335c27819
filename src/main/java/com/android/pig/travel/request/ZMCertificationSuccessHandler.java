/*
 * Reports a completed certification under Cmd.ZMCertificationSuccess with no request body, and
 * fires DismissCallback.onAction on any reply.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 认证成功
 */
public class ZMCertificationSuccessHandler extends BaseRequestListener<DismissCallback> {
    /**
     * 提交认证成功
     */
    public void requestZMCertificationSuccess() {
        this.send(Cmd.ZMCertificationSuccess);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // The reply code is not read, so listeners are called the same way whatever the server
        // answered.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
