/*
 * Extends CmdCallback with a single onLoaded hook that takes a LiveVideoListResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.LiveVideoListResponse;

public interface LiveVideoListView2 extends CmdCallback{
    void onLoaded(LiveVideoListResponse liveVideoListResponse);
}
