/*
 * Listener contract whose typed onResponse receives an UpdateItineraryTemplateResponse, as an
 * overload of CmdCallback's raw onResponse.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;

public interface UpdateItineraryTemplateCallback extends CmdCallback {
	void onResponse(UpdateItineraryTemplateResponse response);
}
