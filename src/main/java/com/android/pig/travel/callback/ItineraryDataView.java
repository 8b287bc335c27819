/*
 * Extends CmdCallback with one onLoaded hook that is given an ItineraryData message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ItineraryData;

public interface ItineraryDataView extends CmdCallback {
    void onLoaded(ItineraryData itineraryData);
}
