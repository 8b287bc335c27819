/*
 * Fetches the full continent and destination list with Cmd.GetDestinationList. A valid reply is
 * stored through DataCache.saveDestinations and then passed to each registered
 * ContinentsDestinationsCallback. It is not a singleton, so each instance keeps its own callbacks.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ContinentsDestinationsCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.util.DataCache;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public final class DestinationListRequester extends BaseRequestListener<ContinentsDestinationsCallback> {
    public void requestDestinationList() {
        send(Cmd.GetDestinationList);
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        if (response != null && response instanceof AllContinentsDestinations) {
            // Saved before dispatch, so the cache already holds this reply when callbacks run.
            // Null or other replies touch neither the cache nor the callbacks.
            DataCache.saveDestinations((AllContinentsDestinations) response);
            dispatch(new WeakCallbackList.CallbackInvoker<ContinentsDestinationsCallback>() {
                @Override
                public void invoke(ContinentsDestinationsCallback callback) {
                    callback.onResponse((AllContinentsDestinations) response);
                }
            });
        }
    }
}
