/*
 * Extends CmdCallback with one onLoaded hook that is handed a GuideListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GuideListResponse;

public interface GuideListView extends CmdCallback {
    void onLoaded(GuideListResponse guideListResponse);
}
