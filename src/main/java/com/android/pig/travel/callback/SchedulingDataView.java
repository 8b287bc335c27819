/*
 * Extends CmdCallback with one onLoaded hook that is given a SchedulingData message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.SchedulingData;

public interface SchedulingDataView extends CmdCallback{
    void onLoaded(SchedulingData schedulingData);
}
