/*
 * Adds a city for a user: requestAddCity sends an AddCityRequest under Cmd.AddCity, and onReply
 * passes the reply, cast to Destination, to DestinationCallback.onResponse through dispatch.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DestinationCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.AddCityRequest;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.squareup.wire.Message;

/**
 * 该类用于添加自己的城市
 */
public class CityAdder extends BaseRequestListener<DestinationCallback> {
    public void requestAddCity(long userId, String city, String destinationId) {
        // The constructor expects destinationId before city, the reverse of this method's
        // parameters.
        AddCityRequest request = new AddCityRequest(userId, destinationId, city);
        send(Cmd.AddCity, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Unchecked cast: null reaches onResponse as null, and any other message type throws
        // ClassCastException.
        final Destination destination = (Destination)response;
        dispatch(new WeakCallbackList.CallbackInvoker<DestinationCallback>() {
            @Override
            public void invoke(DestinationCallback destinationCallback) {
                destinationCallback.onResponse(destination);
            }
        });
    }

}
