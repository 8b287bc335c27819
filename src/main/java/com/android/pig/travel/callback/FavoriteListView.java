/*
 * Callback contract extending CmdCallback with one onLoaded hook receiving a FavoriteListResponse.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.FavoriteListResponse;

public interface FavoriteListView extends CmdCallback {
    void onLoaded(FavoriteListResponse response);
}
