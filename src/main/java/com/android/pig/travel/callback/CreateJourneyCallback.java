/*
 * Listener contract whose typed onResponse receives a CreateJourneyResponse on success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CreateJourneyResponse;

public interface CreateJourneyCallback extends CmdCallback {
	void onResponse(CreateJourneyResponse response);
}
