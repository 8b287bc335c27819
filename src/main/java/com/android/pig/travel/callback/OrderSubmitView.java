/*
 * Extends CmdCallback with one onLoaded hook that receives an Order message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Order;

public interface OrderSubmitView extends CmdCallback {
    void onLoaded(Order order);
}
