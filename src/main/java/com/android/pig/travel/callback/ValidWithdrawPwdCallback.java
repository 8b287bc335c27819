/*
 * Listener contract whose typed onResponse receives a ValidWithdrawPwdResponse on success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ValidWithdrawPwdResponse;

public interface ValidWithdrawPwdCallback extends CmdCallback {
	void onResponse(ValidWithdrawPwdResponse response);
}
