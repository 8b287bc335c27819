/*
 * Asks for customer service to join a chat. Every reply, whatever its result, calls onAction on
 * the registered DismissCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ServiceConsultationReq;
import com.squareup.wire.Message;

/**
 * 客服介入
 */

public class ServiceConsultationService extends BaseRequestListener<DismissCallback> {

    public void requestServiceConsultation(String chatId) {
        // Integer.valueOf parses the chat id as a decimal int, so "123" becomes 123. A null or
        // non-numeric id throws NumberFormatException, and nothing is sent.
        ServiceConsultationReq serviceConsultationReq = new ServiceConsultationReq(Integer.valueOf(chatId));
        send(Cmd.ServiceConsultation, serviceConsultationReq);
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
