/*
 * Declares the same single-Destination onResponse as DestinationCallback, but as a separate type.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Destination;

public interface DestinationSelectCallback extends CmdCallback {
	void onResponse(Destination response);
}
