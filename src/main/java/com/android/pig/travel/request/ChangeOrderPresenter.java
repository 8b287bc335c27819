/*
 * Sends order-changing requests (a total price change, a cancel, a generic state change and a
 * payment confirmation) through the inherited send, and routes replies to ChangeTotalPriceView
 * callbacks. One shared instance is created lazily by getInstance. onReply picks the callback from
 * the type of the request that was sent, not from the reply. A price request gets its typed
 * response. Every ChangeOrderStateRequest, whichever method built it, reports the order number and
 * target state read back from the request itself.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.ChangeTotalPriceView;
import com.obririx.api.business.protobuf.ChangeOrderStateRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderState;
import com.squareup.wire.Message;

/**
 * 订单操作相关， 确认价格、取消订单、修改订单状态
 */
public final class ChangeOrderPresenter extends BaseRequestListener<ChangeTotalPriceView> {

    private ChangeOrderPresenter() {

    }

    /**
     * volatile makes a fully constructed instance visible to other threads once it is assigned,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile ChangeOrderPresenter instance = null;
    /**
     * Private monitor for getInstance, so outside code cannot contend for the same lock.
     */
    private static Object lock = new Object();

    public static ChangeOrderPresenter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Rechecked under the lock so two threads that both saw null do not each create an
                // instance.
                if (instance == null) {
                    instance = new ChangeOrderPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * 修改价格
     *
     * @param orderNo
     * @param price
     */
    public void changePrice(String orderNo, float price) {

        ChangeTotalPriceRequest reqMsg = new ChangeTotalPriceRequest(orderNo, price);

        // The price change goes on Cmd.ChangeOrder, while the three state-changing methods below
        // all share Cmd.OrderOperation.
        send(Cmd.ChangeOrder, reqMsg);
    }

    /**
     * 取消订单
     *
     * @param orderNo
     * @param reason
     */
    public void cancelOrder(String orderNo, OrderState fromState, String reason) {

        // The target state is fixed to CANCEL and the caller's reason fills the reason slot; the
        // last two strings stay empty.
        ChangeOrderStateRequest reqMsg = new ChangeOrderStateRequest(orderNo, fromState, OrderState.CANCEL, ClientType.ANDROID, reason,"","");

        send(Cmd.OrderOperation, reqMsg);
    }

    /**
     * 修改订单状态
     * @param orderNo
     * @param fromState
     * @param toState
     */
    public void changeOrderState(String orderNo, OrderState fromState, OrderState toState){
        ChangeOrderStateRequest reqMsg = new ChangeOrderStateRequest(orderNo, fromState, toState, ClientType.ANDROID, "","","");

        send(Cmd.OrderOperation, reqMsg);
    }

    /**
     * 确认订单支付
     * @param orderNo
     * @param payNo
     * @param payRemark
     */
    public void confirmPayment(String orderNo, String payNo, String payRemark){
        // Fixed transition from CONFIRMING to PAYING with an empty reason; payNo and payRemark
        // fill the two trailing slots that cancelOrder and changeOrderState leave empty.
        ChangeOrderStateRequest reqMsg = new ChangeOrderStateRequest(orderNo, OrderState.CONFIRMING, OrderState.PAYING, ClientType.ANDROID, "", payNo, payRemark);

        send(Cmd.OrderOperation, reqMsg);
    }

    @Override
    public void onReply(int cmd, String body, final Message request, final Message reply) {
        if (request != null && request instanceof ChangeTotalPriceRequest) {
            dispatch(new WeakCallbackList.CallbackInvoker<ChangeTotalPriceView>() {
                @Override
                public void invoke(ChangeTotalPriceView baseView) {
                    baseView.onChangeTotalPrice((ChangeTotalPriceRequest) request, (ChangeTotalPriceResponse) reply);
                }
            });
        }
        // The two checks run independently of each other. The state passed on is the one that was
        // requested, taken from the sent message rather than from any field of the reply.
        if (request != null && request instanceof ChangeOrderStateRequest) {
            dispatch(new WeakCallbackList.CallbackInvoker<ChangeTotalPriceView>() {
                @Override
                public void invoke(ChangeTotalPriceView baseView) {
                    ChangeOrderStateRequest changeRequest = (ChangeOrderStateRequest) request;
                    baseView.onOrderStateChanged(((ChangeOrderStateRequest)request).orderNo, changeRequest.toState);
                }
            });
        }
    }
}
