/*
 * Extends CmdCallback with one onLoaded hook that is handed an OperationAD message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.OperationAD;

public interface OperationADView extends CmdCallback {
    void onLoaded(OperationAD operationAD);
}
