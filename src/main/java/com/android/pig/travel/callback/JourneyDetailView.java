/*
 * Extends CmdCallback with one onLoaded hook that receives a JourneyDetail message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyDetail;

public interface JourneyDetailView extends CmdCallback {
    void onLoaded(JourneyDetail journeyDetail);
}
