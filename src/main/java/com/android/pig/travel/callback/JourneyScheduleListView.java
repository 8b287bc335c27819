/*
 * Callback contract extending CmdCallback with an onLoaded hook that receives a
 * JourneyScheduleListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyScheduleListResponse;

public interface JourneyScheduleListView extends CmdCallback {
    void onLoaded(JourneyScheduleListResponse journeyScheduleListResponse);
}
