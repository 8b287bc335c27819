/*
 * Listener contract whose success callback receives a single UserInfoTemplate.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.UserInfoTemplate;

public interface UserInfoTemplateCallback extends CmdCallback {
	void onResponse(UserInfoTemplate response);
}
