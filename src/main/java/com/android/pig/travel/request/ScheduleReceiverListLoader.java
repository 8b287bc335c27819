/*
 * Fetches the schedule receiver list by sending Cmd.ScheduleReceiverList with no request body, and
 * passes the reply, cast to ScheduleReceiverListResponse, to ScheduleReceiverListView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ScheduleReceiverListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ScheduleReceiverListResponse;
import com.squareup.wire.Message;

/**
 * 该类用于获取计划接待列表
 */
public class ScheduleReceiverListLoader extends BaseRequestListener<ScheduleReceiverListView> {

    public void requestScheduleReceiverList() {
        send(Cmd.ScheduleReceiverList);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Unchecked cast: null goes on to views as null, and any other message type throws
        // ClassCastException.
        final ScheduleReceiverListResponse scheduleReceiverListResponse = (ScheduleReceiverListResponse)response;
        dispatch(new WeakCallbackList.CallbackInvoker<ScheduleReceiverListView>() {
            @Override
            public void invoke(ScheduleReceiverListView scheduleReceiverListView) {
                scheduleReceiverListView.onLoaded(scheduleReceiverListResponse);
            }
        });
    }

}
