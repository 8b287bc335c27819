/*
 * Creates a new journey of a given JourneyType by sending CreateJourney, then passes the
 * CreateJourneyResponse to CreateJourneyCallback listeners through dispatch.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.CreateJourneyCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CreateJourneyRequest;
import com.obririx.api.business.protobuf.CreateJourneyResponse;
import com.obririx.api.business.protobuf.JourneyType;
import com.squareup.wire.Message;

public class CreateJourneyRequester extends BaseRequestListener<CreateJourneyCallback> {

    public void requestCreateJourney(JourneyType type) {
        CreateJourneyRequest request = new CreateJourneyRequest(type);
        send(Cmd.CreateJourney, request);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // The type is checked before the cast: a null reply or one of any other type is ignored,
        // so onResponse is only ever called with a real CreateJourneyResponse.
        if (response != null && response instanceof CreateJourneyResponse) {
            final CreateJourneyResponse journey = (CreateJourneyResponse) response;
            dispatch(new CallbackInvoker<CreateJourneyCallback>() {
                @Override
                public void invoke(CreateJourneyCallback callback) {
                    callback.onResponse(journey);
                }
            });
        }
    }
}
