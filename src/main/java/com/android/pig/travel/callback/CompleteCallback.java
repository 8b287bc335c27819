/*
 * Listener contract whose success signal, onComplete, carries no data.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface CompleteCallback extends CmdCallback {
	void onComplete();
}
