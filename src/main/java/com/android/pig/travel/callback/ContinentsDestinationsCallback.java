/*
 * Listener contract whose typed onResponse receives one AllContinentsDestinations message on
 * success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.AllContinentsDestinations;

public interface ContinentsDestinationsCallback extends CmdCallback {
	void onResponse(AllContinentsDestinations response);
}
