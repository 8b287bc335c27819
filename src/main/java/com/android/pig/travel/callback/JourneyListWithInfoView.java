/*
 * Extends CmdCallback with one onLoaded hook that receives a page number, a list of Journey
 * messages, a hasMore flag and a DestinationInfo.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.DestinationInfo;
import com.obririx.api.business.protobuf.Journey;

import java.util.List;

public interface JourneyListWithInfoView extends CmdCallback {
    void onLoaded(int page, List<Journey> journeys, boolean hasMore, DestinationInfo destinationInfo);
}
