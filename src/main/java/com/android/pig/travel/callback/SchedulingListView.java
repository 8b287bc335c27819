/*
 * Extends CmdCallback with a single onLoaded hook that takes a SchedulingListResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.SchedulingListResponse;

public interface SchedulingListView extends CmdCallback{
    void onLoaded(SchedulingListResponse schedulingListResponse);
}
