/*
 * Has the same data-less onComplete shape as CompleteCallback and EmptyCallback.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface ReloadCallback extends CmdCallback {
	void onComplete();
}
