/*
 * Extends CmdCallback with a single onLoaded hook that takes a GuideInfoTypeResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GuideInfoTypeResponse;

public interface GuideInfoTypeView extends CmdCallback{
    void onLoaded(GuideInfoTypeResponse guideInfoTypeResponse);
}
