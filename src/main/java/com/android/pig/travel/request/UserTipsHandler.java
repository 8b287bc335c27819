/*
 * Requests travel notes with no parameters and passes the UserTipsResponse to UserTipsCallback
 * listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.UserTipsCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserTipsResponse;
import com.squareup.wire.Message;

/**
 * 出行须知请求
 */
public class UserTipsHandler extends BaseRequestListener<UserTipsCallback> {

    /**
     * 请求出行须知
     */
    public void requestUserTips() {
        this.send(Cmd.UserTips);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // The cast is unchecked. A null reply reaches listeners as null, and a reply of another
        // type throws before dispatch.
        final UserTipsResponse response = (UserTipsResponse) reply;
        dispatch(new CallbackInvoker<UserTipsCallback>() {
            @Override
            public void invoke(UserTipsCallback callback) {
                callback.onResponse(response);
            }
        });
    }
}
