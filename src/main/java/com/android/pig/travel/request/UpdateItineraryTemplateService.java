/*
 * Sends an updated itinerary template string to the server. A reply of type
 * UpdateItineraryTemplateResponse is first saved to DataCache and then handed to the registered
 * listeners. A null or differently typed reply is neither cached nor dispatched.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.UpdateItineraryTemplateCallback;
import com.android.pig.travel.util.DataCache;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateRequest;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.squareup.wire.Message;

public class UpdateItineraryTemplateService extends BaseRequestListener<UpdateItineraryTemplateCallback> {
    /**
     * The template travels as one string, and no format is checked here.
     */
    public void requestUpdateItineraryTemplate(String itineraryTemplate) {
        UpdateItineraryTemplateRequest updateItineraryTemplateRequest
                = new UpdateItineraryTemplateRequest(itineraryTemplate);
        send(Cmd.UpdateItineraryTemplate, updateItineraryTemplateRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, final Message response) {
        if (response != null && response instanceof UpdateItineraryTemplateResponse) {
            final UpdateItineraryTemplateResponse updateItineraryTemplateResponse =
                    (UpdateItineraryTemplateResponse) response;
            // Saved before dispatch, so a listener that reads DataCache inside onResponse already
            // sees this reply. The cache is also updated when no listener is registered.
            DataCache.saveItineraryTemplateResponse(updateItineraryTemplateResponse);
            dispatch(new WeakCallbackList.CallbackInvoker<UpdateItineraryTemplateCallback>() {
                @Override
                public void invoke(UpdateItineraryTemplateCallback updateItineraryTemplateCallback) {
                    updateItineraryTemplateCallback.onResponse(updateItineraryTemplateResponse);
                }
            });
        }
    }
}
