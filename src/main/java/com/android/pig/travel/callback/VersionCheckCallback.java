/*
 * Listener contract that receives a VersionCheckResp, or a data-less onNoUpdate as a separate
 * outcome.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.VersionCheckResp;

public interface VersionCheckCallback extends CmdCallback {
	void onResponse(VersionCheckResp response);
	void onNoUpdate();
}
