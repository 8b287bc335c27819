/*
 * Asks for the live video list on Cmd.LiveVideo with no request body, and passes a
 * LiveVideoListResponse reply to LiveVideoListView2 callbacks. Null replies and replies of any
 * other type produce no callback. The public constructor means each caller builds its own
 * instance.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.LiveVideoListView2;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.LiveVideoListResponse;
import com.squareup.wire.Message;

public class LiveVideoPresenter extends BaseRequestListener<LiveVideoListView2> {
    public LiveVideoPresenter() {
    }

    public void loadLiveVideo() {
        send(Cmd.LiveVideo);
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        if (reply != null && reply instanceof LiveVideoListResponse) {
            final LiveVideoListResponse list = (LiveVideoListResponse) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<LiveVideoListView2>() {
                @Override
                public void invoke(LiveVideoListView2 baseView) {
                    baseView.onLoaded(list);
                }
            });
        }
    }
}
