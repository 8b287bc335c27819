/*
 * Extends CmdCallback with one onLoaded hook that is handed an OrderItinerary message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.OrderItinerary;

public interface OrderItineraryView2 extends CmdCallback {
    void onLoaded(OrderItinerary orderItinerary);
}
