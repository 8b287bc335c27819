/*
 * Listener contract that hands the whole CarListResponse to a typed onResponse overload.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CarListResponse;

public interface CarListCallback extends CmdCallback {
	void onResponse(CarListResponse response);
}
