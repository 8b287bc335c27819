/*
 * Listener contract whose success callback receives a single BillDetail.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.BillDetail;

public interface BillDetailCallback extends CmdCallback {
	void onResponse(BillDetail response);
}
