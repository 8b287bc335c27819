/*
 * Extends CmdCallback with one onLoaded hook that receives a single CircleInfoItem message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CircleInfoItem;

public interface CircleInfoItemView extends CmdCallback {
    void onLoaded(CircleInfoItem circleInfoItem);
}
