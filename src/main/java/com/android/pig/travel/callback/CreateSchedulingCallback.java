/*
 * Listener contract whose typed onResponse receives a CreateSchedulingResponse on success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CreateSchedulingResponse;

public interface CreateSchedulingCallback extends CmdCallback {
	void onResponse(CreateSchedulingResponse response);
}
