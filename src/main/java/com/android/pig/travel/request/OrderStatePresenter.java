/*
 * Lazily created shared instance that requests an order state change on Cmd.NotifyTouristComplete.
 * It builds the same ChangeOrderStateRequest shape as ChangeOrderPresenter.changeOrderState, with
 * ANDROID as client type and three empty strings. From a ChangeOrderStateResponse reply it passes
 * only the tips string to StringView callbacks; null replies and other types are ignored.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.StringView;
import com.obririx.api.business.protobuf.ChangeOrderStateRequest;
import com.obririx.api.business.protobuf.ChangeOrderStateResponse;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderState;
import com.squareup.wire.Message;

public class OrderStatePresenter extends BaseRequestListener<StringView> {
    private OrderStatePresenter() {

    }

    private static volatile OrderStatePresenter instance;

    public static OrderStatePresenter getInstance() {
        if (instance == null) {
            synchronized (OrderStatePresenter.class) {
                if (instance == null) {
                    instance = new OrderStatePresenter();
                }
            }
        }
        return instance;
    }

    public void changeOrderState(String orderNo, OrderState fromState, OrderState toState) {
        // Same fields as ChangeOrderPresenter.changeOrderState, but a different Cmd, so the reply
        // is handled here rather than there.
        ChangeOrderStateRequest reqMsg = new ChangeOrderStateRequest(orderNo, fromState, toState, ClientType.ANDROID, "","","");
        send(Cmd.NotifyTouristComplete, reqMsg);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        if(reply != null && reply instanceof ChangeOrderStateResponse){
            // Cast into a final local so the anonymous invoker can capture it.
            final ChangeOrderStateResponse response = (ChangeOrderStateResponse) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<StringView>() {
                @Override
                public void invoke(StringView baseView) {
                    baseView.onLoaded(response.tips);
                }
            });
        }
    }
}
