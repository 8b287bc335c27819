/*
 * Selects an itinerary template by id on the server and calls onAction on the registered listeners
 * for every reply. Neither the reply's content nor ret is examined, so listeners learn only that
 * it arrived.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SetItineraryTemplateRequest;
import com.squareup.wire.Message;

public class SetItineraryTemplateService extends BaseRequestListener<DismissCallback> {
    public void requestSetTemplate(int templateId) {
        SetItineraryTemplateRequest request = new SetItineraryTemplateRequest(templateId);
        // Nothing is stored, so onReply cannot tell which template id a reply belongs to.
        send(Cmd.SetTemplate, request);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback completeCallback) {
                completeCallback.onAction();
            }
        });
    }
}
