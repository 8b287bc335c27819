/*
 * Extends CmdCallback with an onLoaded hook that receives a list of Order messages plus a
 * forceReplace flag.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Order;

import java.util.List;

public interface OrderListView2 extends CmdCallback {
    void onLoaded(List<Order> orderList, boolean forceReplace);
}
