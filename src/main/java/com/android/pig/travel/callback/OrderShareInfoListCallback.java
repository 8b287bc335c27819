/*
 * Listener contract whose typed onResponse receives an OrderShareInfoListResponse on success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.OrderShareInfoListResponse;

public interface OrderShareInfoListCallback extends CmdCallback {
	void onResponse(OrderShareInfoListResponse response);
}
