/*
 * Listener contract whose success callback receives a single User.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.User;

public interface UserCallback extends CmdCallback {
	void onResponse(User response);
}
