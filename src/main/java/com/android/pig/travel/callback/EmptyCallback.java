/*
 * Listener contract with a data-less onComplete, the same shape as CompleteCallback.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface EmptyCallback extends CmdCallback {
	void onComplete();
}
