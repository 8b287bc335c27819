/*
 * Adds a typed onResponse overload carrying a GuideCertificationResponse to CmdCallback's raw
 * response and error callbacks.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GuideCertificationResponse;

/**
 * 返回导游认证信息回调
 */
public interface GuideCertificationCallback extends CmdCallback {
	void onResponse(GuideCertificationResponse response);
}
