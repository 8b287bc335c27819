/*
 * Extends CmdCallback with a single onLoaded hook that takes a UserPointListResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.UserPointListResponse;

public interface UserPointListView extends CmdCallback {
    void onLoaded(UserPointListResponse userPointListResponse);
}
