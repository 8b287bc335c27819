/*
 * Extends CmdCallback with one onLoaded hook that is handed an AllDestinations message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.AllDestinations;

public interface AllDestinationsView extends CmdCallback {
    void onLoaded(AllDestinations destinations);
}
