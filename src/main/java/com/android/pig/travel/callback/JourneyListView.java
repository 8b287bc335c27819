/*
 * Extends CmdCallback with a single onLoaded hook that takes a JourneyListResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyListResponse;

public interface JourneyListView extends CmdCallback {
    void onLoaded(JourneyListResponse journeyListResponse);
}
