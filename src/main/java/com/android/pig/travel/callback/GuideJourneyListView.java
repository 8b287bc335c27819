/*
 * Callback contract extending CmdCallback whose single onLoaded hook receives a
 * GuideJourneyListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GuideJourneyListResponse;

public interface GuideJourneyListView extends CmdCallback {
    void onLoaded(GuideJourneyListResponse guideJourneyListResponse);
}
