/*
 * Listener contract whose success callback carries a single Car.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Car;

public interface CarCallback extends CmdCallback {
	void onResponse(Car response);
}
