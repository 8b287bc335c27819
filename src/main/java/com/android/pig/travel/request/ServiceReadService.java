/*
 * Marks a chat as read on behalf of a customer service account and stamps the request with the
 * current time in seconds. Only sessions where UserSessionManager reports isService send anything.
 * For any other user the call does nothing, so no reply or listener callback follows.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ServiceReadChatRequest;
import com.squareup.wire.Message;

public class ServiceReadService extends BaseRequestListener<DismissCallback> {

    public void requestReadChat(String chatId, int type) {
        if (UserSessionManager.getInstance().isService()) {
            ServiceReadChatRequest serviceReadChatRequest
                    = new ServiceReadChatRequest(chatId, DateUtil.currentSeconds(), type);
            send(Cmd.ServiceRead, serviceReadChatRequest);
        }
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback dismissCallback) {
                dismissCallback.onAction();
            }
        });
    }
}
