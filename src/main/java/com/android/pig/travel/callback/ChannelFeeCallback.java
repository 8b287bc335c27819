/*
 * Listener contract that delivers a ComputeChannelFeeResponse through a typed onResponse overload
 * beside CmdCallback's raw one.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ComputeChannelFeeResponse;

public interface ChannelFeeCallback extends CmdCallback {
	void onResponse(ComputeChannelFeeResponse response);
}
