/*
 * Listener contract whose success signal, onAction, carries no data.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface DismissCallback extends CmdCallback {
	void onAction();
}
