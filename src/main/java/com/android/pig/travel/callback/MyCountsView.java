/*
 * Extends CmdCallback with one onLoaded hook that receives a MyCounts message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.MyCounts;

public interface MyCountsView extends CmdCallback {
    void onLoaded(MyCounts myCounts);
}
