/*
 * Looks up traffic details between a start and an end point for a PoiTrafficType.
 * requestTrafficDetail sends a TrafficInfoRequest under Cmd.TrafficDetail, and the reply, cast to
 * TrafficInfo, is handed to TrafficInfoView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.TrafficInfoView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.PoiTrafficType;
import com.obririx.api.business.protobuf.TrafficInfo;
import com.obririx.api.business.protobuf.TrafficInfoRequest;
import com.squareup.wire.Message;

/**
 * 该类用于请求交通信息
 */
public class TrafficDetailLoader extends BaseRequestListener<TrafficInfoView> {
    public void requestTrafficDetail(String start, String end, PoiTrafficType trafficType) {
        TrafficInfoRequest request = new TrafficInfoRequest(start, end, trafficType);
        send(Cmd.TrafficDetail, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Unchecked cast: a null response reaches onLoaded as null, and any other type throws
        // ClassCastException before views are called.
        final TrafficInfo trafficInfo = (TrafficInfo)response;
        dispatch(new WeakCallbackList.CallbackInvoker<TrafficInfoView>() {
            @Override
            public void invoke(TrafficInfoView trafficInfoView) {
                trafficInfoView.onLoaded(trafficInfo);
            }
        });
    }
}
