/*
 * Extends CmdCallback with a single onLoaded hook that takes an AddressListResponse message as its
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.AddressListResponse;

public interface AddressListView extends CmdCallback {
    void onLoaded(AddressListResponse addressListResponse);
}
