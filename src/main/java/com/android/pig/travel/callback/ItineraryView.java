/*
 * Extends CmdCallback with an onLoaded hook that receives the ItineraryRequest that was sent
 * alongside the Itinerary returned for it.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Itinerary;
import com.obririx.api.business.protobuf.ItineraryRequest;

public interface ItineraryView extends CmdCallback {
    void onLoaded(ItineraryRequest request, Itinerary itinerary);
}
