/*
 * Process-wide single loader that requests an itinerary by id and delivers each itinerary reply,
 * together with its request, to the views. getInstance creates the one instance lazily,
 * loadAppItinerary sends the request, and onReply forwards a matching reply.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.callback.ItineraryView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Itinerary;
import com.obririx.api.business.protobuf.ItineraryRequest;
import com.squareup.wire.Message;

public final class AppItineraryLoader extends BaseRequestListener<ItineraryView>{
    /**
     * volatile so that a thread reading it outside the lock in the double-checked getInstance sees
     * a fully built loader.
     */
    private static volatile AppItineraryLoader instance = null;
    private static Object lock = new Object();

    private AppItineraryLoader(){}

    public static AppItineraryLoader getInstance(){
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppItineraryLoader();
                }
            }
        }
        return instance;
    }

    public void loadAppItinerary(String itineraryId){
        // A null or empty id sends nothing, so no reply and no view call follow.
        if (!TextUtils.isEmpty(itineraryId)) {
            Message msg = new ItineraryRequest(itineraryId);
            send(Cmd.AppItinerary, msg);
        }
    }

    @Override
    public void onReply(int error, String errorMessage, final Message request, final Message response) {
        if (response != null && response instanceof Itinerary) {
            dispatch(new WeakCallbackList.CallbackInvoker<ItineraryView>() {
                @Override
                public void invoke(ItineraryView view) {
                    // Views get both the request and the reply, so they can tell which itinerary
                    // id this reply answers.
                    view.onLoaded((ItineraryRequest)request,(Itinerary)response);
                }
            });
        }
    }
}
