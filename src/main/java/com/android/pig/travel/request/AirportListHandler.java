/*
 * Looks up the airports of one country by its id and hands a matching AirportListResponse to
 * AirportListCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.AirportListCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.AirportListRequest;
import com.obririx.api.business.protobuf.AirportListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 根据国家id查询机场
 */

public class AirportListHandler extends BaseRequestListener<AirportListCallback> {

    public void requestAirportList(long countryId) {
        AirportListRequest request = new AirportListRequest(countryId);
        this.send(Cmd.AirportList, request);
    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        // A null reply, or one of another type, stops here. Listeners hear nothing rather than
        // receiving a null or mis-typed list.
        if (reply == null || !(reply instanceof AirportListResponse)) {
            return;
        }
        dispatch(new CallbackInvoker<AirportListCallback>() {
            @Override
            public void invoke(AirportListCallback callback) {
                // reply is declared final so the anonymous invoker can read it.
                callback.onResponse((AirportListResponse) reply);
            }
        });
    }
}
