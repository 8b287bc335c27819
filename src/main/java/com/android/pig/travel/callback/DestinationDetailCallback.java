/*
 * Listener contract whose typed onResponse receives a DestinationDetailResponse on success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.DestinationDetailResponse;

public interface DestinationDetailCallback extends CmdCallback {
	void onResponse(DestinationDetailResponse response);
}
