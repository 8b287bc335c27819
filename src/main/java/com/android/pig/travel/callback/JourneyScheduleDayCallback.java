/*
 * Listener contract whose success callback receives a single JourneyScheduleDay.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyScheduleDay;

public interface JourneyScheduleDayCallback extends CmdCallback {
	void onResponse(JourneyScheduleDay response);
}
