/*
 * Callback contract extending CmdCallback whose single onLoaded hook receives a
 * ScheduleReceiverListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ScheduleReceiverListResponse;

public interface ScheduleReceiverListView extends CmdCallback {
    void onLoaded(ScheduleReceiverListResponse scheduleReceiverListResponses);
}
