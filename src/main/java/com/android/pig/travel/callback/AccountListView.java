/*
 * Callback contract extending CmdCallback with one onLoaded hook that receives an
 * AccountListResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.AccountListResponse;

public interface AccountListView extends CmdCallback {
    void onLoaded(AccountListResponse response);
}
