/*
 * Asks for the user's points on Cmd.MyPoint with no request body, and passes a MyPoint reply to
 * MyPointView callbacks. A null reply, or one that is not a MyPoint, produces no callback. Each
 * caller creates its own instance through the public constructor.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.MyPointView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MyPoint;
import com.squareup.wire.Message;

public class MyPointPresenter extends BaseRequestListener<MyPointView> {
    public MyPointPresenter() {
    }

    public void loadMyPoint() {
        send(Cmd.MyPoint);
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        if (reply != null && reply instanceof MyPoint) {
            final MyPoint list = (MyPoint) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<MyPointView>() {
                @Override
                public void invoke(MyPointView baseView) {
                    baseView.onLoaded(list);
                }
            });
        }
    }
}
