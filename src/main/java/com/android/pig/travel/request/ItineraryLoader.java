/*
 * Requests itinerary data for an int id and forwards an ItineraryData reply to the views. It
 * differs from the itinerary detail loader in its int id, its command and its reply type.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ItineraryDataView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetItineraryDataRequest;
import com.obririx.api.business.protobuf.ItineraryData;
import com.squareup.wire.Message;

public class ItineraryLoader extends BaseRequestListener<ItineraryDataView> {

    public void loadItinerary(int id){
        Message request = new GetItineraryDataRequest(id);
        send(Cmd.GetItinerary, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        // Null and other-typed replies are dropped without any view call, and the error code is
        // not read.
        if (response != null && response instanceof ItineraryData) {
            final ItineraryData itineraryData = (ItineraryData) response;
            dispatch(new WeakCallbackList.CallbackInvoker<ItineraryDataView>() {
                @Override
                public void invoke(ItineraryDataView view) {
                    view.onLoaded(itineraryData);
                }
            });
        }
    }
}
