/*
 * Extends CmdCallback with one onLoaded hook that is handed a TrafficInfo message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.TrafficInfo;

public interface TrafficInfoView extends CmdCallback {
    void onLoaded(TrafficInfo trafficInfo);
}
