/*
 * Singleton that sends Cmd.GetConfirmingOrderCount with no body and hands the count field of the
 * reply to each registered IndexView. Only ConfirmingOrderResponse replies are forwarded; null or
 * other replies reach no callback.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.IndexView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ConfirmingOrderResponse;
import com.squareup.wire.Message;

public class ConfirmingOrderCountRequester extends BaseRequestListener<IndexView> {

    private static volatile ConfirmingOrderCountRequester instance = null;

    private ConfirmingOrderCountRequester() {}

    /**
     * Double-checked locking on the class. The volatile field ensures other threads see the
     * finished instance.
     */
    public static ConfirmingOrderCountRequester getInstance() {
        if (instance == null) {
            synchronized (ConfirmingOrderCountRequester.class) {
                if (instance == null) {
                    instance = new ConfirmingOrderCountRequester();
                }
            }
        }
        return  instance;
    }

    public void requestConfirmingOrderCount() {
        send(Cmd.GetConfirmingOrderCount);
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        if (response != null && response instanceof ConfirmingOrderResponse) {
            dispatch(new WeakCallbackList.CallbackInvoker<IndexView>() {
                @Override
                public void invoke(IndexView callback) {
                    // The instanceof check above guarantees this cast succeeds for the captured
                    // reply.
                    callback.onLoaded(((ConfirmingOrderResponse) response).count);
                }
            });
        }
    }
}
