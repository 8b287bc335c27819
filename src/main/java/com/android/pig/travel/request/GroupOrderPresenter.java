/*
 * Lazily created shared instance that fetches the consult order for a group number and delivers it
 * as an Order to OrderDetailView callbacks. loadGroupOrder wraps groupNo in a
 * GetConsultOrderByGroupIdRequest sent on Cmd.GetGroupCousOrder. onReply forwards only replies
 * that are Order instances and drops the rest.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.OrderDetailView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetConsultOrderByGroupIdRequest;
import com.obririx.api.business.protobuf.Order;
import com.squareup.wire.Message;

public class GroupOrderPresenter extends BaseRequestListener<OrderDetailView> {
    private GroupOrderPresenter(){

    }
    private static volatile GroupOrderPresenter instance;
    public static GroupOrderPresenter getInstance(){
        if(instance == null){
            synchronized (GroupOrderPresenter.class){
                // Rechecked under the class lock so two threads that both saw null do not create
                // two instances.
                if(instance == null){
                    instance = new GroupOrderPresenter();
                }
            }
        }
        return  instance;
    }
    public void loadGroupOrder(String groupNo){
        GetConsultOrderByGroupIdRequest requestReq = new GetConsultOrderByGroupIdRequest(groupNo);
        send(Cmd.GetGroupCousOrder, requestReq);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        if (reply != null && reply instanceof Order) {
            // reply is not final in this signature, so the cast goes into a final local that the
            // anonymous invoker can capture.
            final Order order = (Order) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<OrderDetailView>() {
                @Override
                public void invoke(OrderDetailView baseView) {
                    baseView.onLoaded(order);
                }
            });
        }
    }
}
