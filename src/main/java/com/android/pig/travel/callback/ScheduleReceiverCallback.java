/*
 * Listener contract whose success callback receives a single ScheduleReceiver.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ScheduleReceiver;

public interface ScheduleReceiverCallback extends CmdCallback {
	void onResponse(ScheduleReceiver response);
}
