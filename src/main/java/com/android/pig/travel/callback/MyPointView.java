/*
 * Extends CmdCallback with one onLoaded hook that receives a MyPoint message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.MyPoint;

public interface MyPointView extends CmdCallback {
    void onLoaded(MyPoint myPoint);
}
