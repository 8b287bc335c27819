/*
 * Listener contract whose success callback receives a single Order.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Order;

public interface OrderCallback extends CmdCallback {
	void onResponse(Order response);
}
