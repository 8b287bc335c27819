/*
 * Adds a scheduling entry to a day by sending CreateScheduling with the day id. The reply is cast
 * to CreateSchedulingResponse and handed to CreateSchedulingCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.CreateSchedulingCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CreateSchedulingRequest;
import com.obririx.api.business.protobuf.CreateSchedulingResponse;
import com.squareup.wire.Message;

public class CreateSchedulingRequester extends BaseRequestListener<CreateSchedulingCallback> {
    public void requestCreateScheduling(int dayId) {
        send(Cmd.CreateScheduling, new CreateSchedulingRequest(dayId));
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // The cast happens before dispatch and has no type check; a null reply is cast to null and
        // delivered to listeners as is.
        final CreateSchedulingResponse scheduling = (CreateSchedulingResponse) response;
        dispatch(new CallbackInvoker<CreateSchedulingCallback>() {
            @Override
            public void invoke(CreateSchedulingCallback callback) {
                callback.onResponse(scheduling);
            }
        });
    }
}
