/*
 * Sends an add-airport request built from a city id and an airport name, and on reply hands the
 * response, cast to Airport, to each view the dispatcher invokes. The error code and error text
 * are not read.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.AirportView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.AddAirportRequest;
import com.obririx.api.business.protobuf.Airport;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * Adds an airport and passes the returned airport to the callbacks.
 */
public class AirportAddLoader extends BaseRequestListener<AirportView> {

    public void addAirport(long cityId,String airportName) {
        Message request = new AddAirportRequest(cityId,airportName);
        send(Cmd.AddAirport, request);
    }

    @Override
    public void onReply(final int errorCode, String errorText, Message request, final Message response) {
        // No check comes before the cast: a null response reaches the views as a null airport, and
        // a response of any other type throws ClassCastException here.
        final Airport airport = (Airport) response;
        dispatch(new WeakCallbackList.CallbackInvoker<AirportView>() {

            @Override
            public void invoke(AirportView view) {
                view.onLoaded(airport);
            }
        });
    }
}
