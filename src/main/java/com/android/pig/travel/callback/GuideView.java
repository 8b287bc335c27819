/*
 * Extends CmdCallback with an onLoaded hook that receives a Guide message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Guide;

public interface GuideView extends CmdCallback {
    void onLoaded(Guide guide);
}
