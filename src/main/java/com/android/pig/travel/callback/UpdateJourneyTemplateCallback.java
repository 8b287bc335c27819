/*
 * Listener contract whose typed onResponse receives an UpdateJourneyTemplateResponse, as an
 * overload of CmdCallback's raw onResponse.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateResponse;

public interface UpdateJourneyTemplateCallback extends CmdCallback {
	void onResponse(UpdateJourneyTemplateResponse response);
}
