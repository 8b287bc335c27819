/*
 * Extends CmdCallback with a single onLoaded hook that takes a MapAddressListResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.MapAddressListResponse;

public interface MapAddressListView extends CmdCallback {
    void onLoaded(MapAddressListResponse response);
}
