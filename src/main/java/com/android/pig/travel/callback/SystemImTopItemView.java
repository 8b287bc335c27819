/*
 * Extends CmdCallback with a single onLoaded hook that takes a SystemImTopItemResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.SystemImTopItemResponse;

public interface SystemImTopItemView extends CmdCallback {
    void onLoaded(SystemImTopItemResponse systemImTopItemResponse);
}
