/*
 * Singleton that sends Cmd.GetGuideBg with no body and gives the urls list of a UserBgResponse
 * reply to each registered StringListView.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.StringListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.util.Logger;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserBgResponse;
import com.squareup.wire.Message;

public final class GuideBgRequester extends BaseRequestListener<StringListView> {
    private static volatile GuideBgRequester instance = null;

    private GuideBgRequester() {}

    /**
     * Lazy double-checked creation. The volatile field makes the constructed requester visible to
     * every thread that passes the first null check.
     */
    public static GuideBgRequester getInstance() {
        if (instance == null) {
            synchronized (GuideBgRequester.class) {
                if (instance == null) {
                    instance = new GuideBgRequester();
                }
            }
        }
        return instance;
    }

    public void requestGuideBg() {
        send(Cmd.GetGuideBg);
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        // Logs every reply's sequence number under the inherited tag before filtering, so replies
        // that are dropped below still leave a trace.
        Logger.debug(tag, "seq=" + seq);
        if (response != null && response instanceof UserBgResponse) {
            dispatch(new WeakCallbackList.CallbackInvoker<StringListView>() {
                @Override
                public void invoke(StringListView callback) {
                    callback.onLoaded(((UserBgResponse) response).urls);
                }
            });
        }
    }
}
