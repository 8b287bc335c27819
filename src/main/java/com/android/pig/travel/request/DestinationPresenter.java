/*
 * Lazily created shared instance that asks for all destinations on Cmd.DestinationV2 without a
 * request body. It hands an AllDestinations reply to each AllDestinationsView the dispatched
 * invoker is given; null replies and replies of any other type produce no callback.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.AllDestinationsView;
import com.obririx.api.business.protobuf.AllDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class DestinationPresenter extends BaseRequestListener<AllDestinationsView> {
    private DestinationPresenter() {

    }

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance; the class
     * object itself serves as the lock.
     */
    private static volatile DestinationPresenter instance;

    public static DestinationPresenter getInstance() {
        if (instance == null) {
            synchronized (DestinationPresenter.class) {
                if (instance == null) {
                    instance = new DestinationPresenter();
                }
            }
        }
        return instance;
    }

    public void loadDestinations() {
        send(Cmd.DestinationV2);
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        if (reply != null && reply instanceof AllDestinations) {
            dispatch(new WeakCallbackList.CallbackInvoker<AllDestinationsView>() {
                @Override
                public void invoke(AllDestinationsView baseView) {
                    baseView.onLoaded((AllDestinations) reply);
                }
            });
        }
    }
}
