/*
 * Renames a journey template, identified by its int id, and forwards an
 * UpdateJourneyTemplateResponse reply to the registered listeners. Other replies, null included,
 * are dropped without notice, so in that case a listener waiting on the update hears nothing.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.UpdateJourneyTemplateCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateRequest;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateResponse;
import com.squareup.wire.Message;

/**
 * 更新行程模板
 */

public class UpdateJourneyTemplateService extends BaseRequestListener<UpdateJourneyTemplateCallback> {

    /**
     * The name is sent as given, empty or null included. Nothing is stored to match the reply to
     * this call.
     */
    public void updateJourneyTemplate(String templateName, int templateID) {
        UpdateJourneyTemplateRequest updateJourneyTemplateRequest =
                new UpdateJourneyTemplateRequest(templateName, templateID);
        send(Cmd.UpdateJourneyTemplate, updateJourneyTemplateRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        if (response != null && response instanceof UpdateJourneyTemplateResponse) {
            final UpdateJourneyTemplateResponse updateJourneyTemplateResponse
                    = (UpdateJourneyTemplateResponse) response;
            // Each listener gets the same response object. Nothing is cached here, unlike the
            // itinerary template update.
            dispatch(new WeakCallbackList.CallbackInvoker<UpdateJourneyTemplateCallback>() {
                @Override
                public void invoke(UpdateJourneyTemplateCallback updateJourneyTemplateCallback) {
                    updateJourneyTemplateCallback.onResponse(updateJourneyTemplateResponse);
                }
            });
        }
    }
}
