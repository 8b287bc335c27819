/*
 * Callback contract extending CmdCallback with an onLoaded hook that receives a
 * CircleInfoListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CircleInfoListResponse;

public interface CircleInfoListView extends CmdCallback{
    void onLoaded(CircleInfoListResponse circleInfoListResponse);
}
