/*
 * Listener contract whose typed onResponse receives one OrderShareInfoDetail on success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.OrderShareInfoDetail;

public interface OrderShareInfoDetailCallback extends CmdCallback {
	void onResponse(OrderShareInfoDetail response);
}
