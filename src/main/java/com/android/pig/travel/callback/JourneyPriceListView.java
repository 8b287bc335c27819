/*
 * Callback contract extending CmdCallback with one onLoaded hook that receives a
 * JourneyPriceListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyPriceListResponse;

public interface JourneyPriceListView extends CmdCallback {
    void onLoaded(JourneyPriceListResponse journeyPriceListResponse);
}
