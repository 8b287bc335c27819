/*
 * Loads a journey's scheduling: getSchedule sends the journey id under Cmd.GetSchedule, and the
 * reply, cast to Scheduling, goes to SchedulingView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.SchedulingView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Scheduling;
import com.obririx.api.business.protobuf.SchedulingRequest;
import com.squareup.wire.Message;

/**
 * 该类用于获取计划的行程安排
 */
public class SchedulingLoader extends BaseRequestListener<SchedulingView> {

    public void getSchedule(int journeyId) {
        SchedulingRequest request = new SchedulingRequest(journeyId);
        send(Cmd.GetSchedule, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Unchecked cast: null is passed on as null, and any other message type throws
        // ClassCastException here.
        final Scheduling scheduling = (Scheduling)response;
        dispatch(new WeakCallbackList.CallbackInvoker<SchedulingView>() {
            @Override
            public void invoke(SchedulingView schedulingView) {
                schedulingView.onLoaded(scheduling);
            }
        });
    }
}
