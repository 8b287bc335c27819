/*
 * Asks for the user's counts on Cmd.MyCounts with no request body, and passes a MyCounts reply to
 * MyCountsView callbacks. A null reply, or one that is not a MyCounts, produces no callback. Each
 * caller creates its own instance through the public constructor.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.MyCountsView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MyCounts;
import com.squareup.wire.Message;

public class MyCountsPresenter extends BaseRequestListener<MyCountsView> {
    public MyCountsPresenter() {
    }

    public void loadMyCounts() {
        send(Cmd.MyCounts);
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        if (reply != null && reply instanceof MyCounts) {
            final MyCounts list = (MyCounts) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<MyCountsView>() {
                @Override
                public void invoke(MyCountsView baseView) {
                    baseView.onLoaded(list);
                }
            });
        }
    }
}
