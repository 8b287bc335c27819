/*
 * Unlinks a schedule from a day by sending DeleteDaySchedule with a DaySchedulingRequest built
 * from both ids, then reports completion to DismissCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DaySchedulingRequest;
import com.squareup.wire.Message;

public class DeleteDayScheduleRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteDaySchedule(int dayId, int scheduleId) {
        DaySchedulingRequest request = new DaySchedulingRequest(dayId, scheduleId);
        send(Cmd.DeleteDaySchedule, request);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // The reply is not inspected, so listeners hear onAction for every reply without learning
        // what it contained.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
