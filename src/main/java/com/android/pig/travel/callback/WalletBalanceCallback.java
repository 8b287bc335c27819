/*
 * Listener contract whose success callback receives a single Wallet.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Wallet;

public interface WalletBalanceCallback extends CmdCallback {
	void onResponse(Wallet response);
}
