/*
 * Saves an itinerary's description and items for a journey in a SaveItineraryRequest under
 * Cmd.SaveItinerary, then calls DismissCallback.onAction through dispatch for every reply.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.SaveItineraryRequest;
import com.squareup.wire.Message;

import java.util.List;

/**
 * 该类用于保存行程
 */
public class ItinerarySaver extends BaseRequestListener<DismissCallback> {
    public void saveItinerary(String description, int journeyId, List<ItineraryDataItem> items) {
        SaveItineraryRequest request = new SaveItineraryRequest(description, journeyId, items);
        send(Cmd.SaveItinerary, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Neither the response nor errMsg is checked, so onAction does not mean the save
        // succeeded.
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback dismissCallback) {
                dismissCallback.onAction();
            }
        });
    }
}
