/*
 * Extends CmdCallback with one onLoaded hook that receives a GuideInfo message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GuideInfo;

public interface GuideInfoView extends CmdCallback {
    void onLoaded(GuideInfo guideInfo);
}
