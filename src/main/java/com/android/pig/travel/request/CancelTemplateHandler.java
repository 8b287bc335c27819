/*
 * Cancels an itinerary template by its id and fires DismissCallback.onAction on any reply.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SetItineraryTemplateRequest;
import com.squareup.wire.Message;

/**
 * 取消行程模板
 */

public class CancelTemplateHandler extends BaseRequestListener<DismissCallback> {

    public void cancelItineraryTemplate(int id) {
        // The same SetItineraryTemplateRequest type carries just the id. The command
        // Cmd.CancelTemplate marks this as a cancel.
        SetItineraryTemplateRequest request = new SetItineraryTemplateRequest(id);
        this.send(Cmd.CancelTemplate, request);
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
