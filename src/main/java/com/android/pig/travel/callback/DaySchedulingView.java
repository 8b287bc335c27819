/*
 * Extends CmdCallback with one onLoaded hook that is given a DayScheduling message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.DayScheduling;

public interface DaySchedulingView extends CmdCallback {
    void onLoaded(DayScheduling dayScheduling);
}
