/*
 * Callback contract extending CmdCallback with one onLoaded hook that receives an
 * ItineraryListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ItineraryListResponse;

public interface ItineraryListView extends CmdCallback {
    void onLoaded(ItineraryListResponse itineraryListResponse);
}
