/*
 * Listener contract whose success callback receives a GetChargeRequest together with a
 * GetChargeResponse.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GetChargeRequest;
import com.obririx.api.business.protobuf.GetChargeResponse;

public interface GetChargeCallback extends CmdCallback {
	void onResponse(GetChargeRequest request, GetChargeResponse response);
}
