/*
 * Extends CmdCallback with a single onLoaded hook whose one argument is a
 * JourneyScheduleDayListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyScheduleDayListResponse;

public interface JourneyScheduleDayListView extends CmdCallback {
    void onLoaded(JourneyScheduleDayListResponse journeyScheduleDayListResponse);
}
