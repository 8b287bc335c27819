/*
 * Extends CmdCallback with one onLoaded hook that receives a Scheduling message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Scheduling;

public interface SchedulingView extends CmdCallback {
    void onLoaded(Scheduling scheduling);
}
