/*
 * Singleton that sends an id under Cmd.LastOrderDetail and passes the Order in the reply to each
 * registered OrderView. Unlike most requesters here, it notifies callbacks for every reply,
 * including a null one.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.OrderView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ConsultOrderDetailLastRequest;
import com.obririx.api.business.protobuf.Order;
import com.squareup.wire.Message;

public class LastOrderDetailRequester extends BaseRequestListener<OrderView> {
    private static volatile LastOrderDetailRequester instance = null;

    /**
     * Double-checked locking on the class. The volatile field ensures that a thread which skips
     * the lock still sees a fully built instance.
     */
    public static LastOrderDetailRequester getInstance() {
        if (instance == null) {
            synchronized (LastOrderDetailRequester.class) {
                if (instance == null) {
                    instance = new LastOrderDetailRequester();
                }
            }
        }
        return instance;
    }

    private LastOrderDetailRequester() {}

    /**
     * The id is sent as given, with no check before sending.
     */
    public void requestLastOrder(int customerAssistantId) {
        ConsultOrderDetailLastRequest request = new ConsultOrderDetailLastRequest(customerAssistantId);
        send(Cmd.LastOrderDetail, request);
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<OrderView>() {
            @Override
            public void invoke(OrderView callback) {
                // A missing reply arrives as onLoaded(null), so OrderView implementations have to
                // accept null.
                if (response != null) {
                    callback.onLoaded((Order) response);
                } else {
                    callback.onLoaded(null);
                }
            }
        });
    }
}
