/*
 * Callback contract extending CmdCallback whose only added hook, onLoaded, receives a
 * GetJourneyImageTextIntroListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GetJourneyImageTextIntroListResponse;

public interface JourneyImageTextIntroListView extends CmdCallback{
    void onLoaded(GetJourneyImageTextIntroListResponse getJourneyImageTextIntroListResponse);
}
