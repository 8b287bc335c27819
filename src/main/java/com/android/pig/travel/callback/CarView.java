/*
 * Extends CmdCallback with one onLoaded hook that receives a Car message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Car;

public interface CarView extends CmdCallback {
    void onLoaded(Car car);
}
