/*
 * Extends CmdCallback with one onLoaded hook that receives a HomeData message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.HomeData;

public interface HomeDataView extends CmdCallback {
    void onLoaded(HomeData homeData);
}
