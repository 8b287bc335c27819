/*
 * Extends CmdCallback with a single onLoaded hook that takes a FilterItemListResponse message as
 * its argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.FilterItemListResponse;

public interface FilterItemListView extends CmdCallback {
    void onLoaded(FilterItemListResponse response);
}
