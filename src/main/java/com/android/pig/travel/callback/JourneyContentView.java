/*
 * Extends CmdCallback with a single onLoaded hook that takes a JourneyContentResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyContentResponse;

public interface JourneyContentView extends CmdCallback{
    void onLoaded(JourneyContentResponse journeyContentResponse);
}
