/*
 * Loads an order itinerary by its string id and passes an OrderItinerary reply to the views. Null
 * or other-typed replies reach no view.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.OrderItineraryView2;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDetailRequest;
import com.obririx.api.business.protobuf.OrderItinerary;
import com.squareup.wire.Message;

public class ItineraryDetailLoader extends BaseRequestListener<OrderItineraryView2> {

    public void loadItineraryDetail(String id) {
        // The id goes into the request unchanged; null or empty ids are not filtered here.
        Message request = new ItineraryDetailRequest(id);
        send(Cmd.ItineraryDetail, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        // The error code is not consulted; the response type alone decides whether the views are
        // called.
        if (response != null && response instanceof OrderItinerary) {
            final OrderItinerary itinerary = (OrderItinerary) response;
            dispatch(new WeakCallbackList.CallbackInvoker<OrderItineraryView2>() {
                @Override
                public void invoke(OrderItineraryView2 view) {
                    view.onLoaded(itinerary);
                }
            });
        }
    }
}
