/*
 * Loads one day's scheduling: getDaySchedule sends type and id in a DaySchedulingRequest under
 * Cmd.ScheduleDayDetail, and the reply, cast to DayScheduling, is handed to
 * DaySchedulingView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DaySchedulingView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DayScheduling;
import com.obririx.api.business.protobuf.DaySchedulingRequest;
import com.squareup.wire.Message;

/**
 * 该类用于获取日程数据
 */
public class DaySchedulingLoader extends BaseRequestListener<DaySchedulingView> {
    public void getDaySchedule(int type, int id) {
        DaySchedulingRequest request = new DaySchedulingRequest(type, id);
        send(Cmd.ScheduleDayDetail, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Unchecked cast: a null response is passed on as null, and any other type throws
        // ClassCastException before views are reached.
        final DayScheduling daySchedule = (DayScheduling)response;
        dispatch(new WeakCallbackList.CallbackInvoker<DaySchedulingView>() {
            @Override
            public void invoke(DaySchedulingView daySchedulingView) {
                daySchedulingView.onLoaded(daySchedule);
            }
        });
    }
}
