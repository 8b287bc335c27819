/*
 * Saves a DayScheduling for a journey under Cmd.SaveDayScheduling and, on any reply, calls
 * DismissCallback.onAction through dispatch.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DayScheduling;
import com.obririx.api.business.protobuf.SaveDaySchedulingRequest;
import com.squareup.wire.Message;

/**
 * 该类用于保存日程
 */
public class DaySchedulingSaver extends BaseRequestListener<DismissCallback> {
    public void saveDaySchedule(int journeyId, DayScheduling daySchedule) {
        SaveDaySchedulingRequest request = new SaveDaySchedulingRequest(journeyId, daySchedule);
        send(Cmd.SaveDayScheduling, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // The response and errMsg are not read, so onAction runs after a failed save just as after
        // a successful one.
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
