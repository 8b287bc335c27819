/*
 * Loads scheduling data for a type and id: getSchedulingData sends a GetSchedulingDataRequest
 * under Cmd.GetSchedulingData, and the reply, cast to SchedulingData, is handed to
 * SchedulingDataView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.SchedulingDataView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetSchedulingDataRequest;
import com.obririx.api.business.protobuf.SchedulingData;
import com.squareup.wire.Message;

/**
 * 该类用于获取日程相关数据
 */
public class SchedulingDataLoader extends BaseRequestListener<SchedulingDataView> {
    public void getSchedulingData(int type, int id) {
        GetSchedulingDataRequest request = new GetSchedulingDataRequest(type, id);
        send(Cmd.GetSchedulingData, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Unchecked cast: a null response reaches onLoaded as null, and any other type throws
        // ClassCastException before dispatch.
        final SchedulingData schedulingData = (SchedulingData)response;
        dispatch(new WeakCallbackList.CallbackInvoker<SchedulingDataView>() {
            @Override
            public void invoke(SchedulingDataView schedulingDataView) {
                schedulingDataView.onLoaded(schedulingData);
            }
        });
    }
}
