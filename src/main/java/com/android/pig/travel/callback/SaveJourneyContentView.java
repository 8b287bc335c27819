/*
 * Callback contract extending CmdCallback whose single onLoaded hook receives a
 * SaveJourneyContentResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.SaveJourneyContentResponse;

public interface SaveJourneyContentView extends CmdCallback {
    void onLoaded(SaveJourneyContentResponse saveJourneyContentResponse);
}
