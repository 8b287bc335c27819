/*
 * Declares the same single-Wallet onResponse as WalletBalanceCallback, but as a separate type.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Wallet;

public interface WalletCallback extends CmdCallback {
	void onResponse(Wallet response);
}
