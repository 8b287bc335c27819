/*
 * Extends CmdCallback with a single onLoaded hook that takes a ScheduleReceptionResponse message
 * as argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ScheduleReceptionResponse;

public interface ScheduleReceptionView extends CmdCallback {
    void onLoaded(ScheduleReceptionResponse scheduleReception);
}
