/*
 * Deletes a journey schedule by sending the JourneySchedule message itself under DeleteSchedule.
 * Every reply is reported as a bare onAction to DismissCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneySchedule;
import com.squareup.wire.Message;

public class DeleteScheduleRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteSchedule(JourneySchedule schedule) {
        send(Cmd.DeleteSchedule, schedule);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // There is no check on the reply: neither its content nor its absence changes the outcome.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
