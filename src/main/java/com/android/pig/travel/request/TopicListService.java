/*
 * Loads topics one page at a time. page starts at 0 and goes up by one for each TopicList reply,
 * before listeners are told. Each request sends the current page and 10, so after two replies the
 * next request asks for page 2. Null or differently typed replies leave page unchanged.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.callback.BaseCallback;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.TopicList;
import com.obririx.api.business.protobuf.TopicRequest;
import com.squareup.wire.Message;

/**
 * 获取话题列表
 */

public final class TopicListService extends BaseRequestListener<BaseCallback> {

    /**
     * Counts from 0, unlike the services here that start at 1. No method resets it.
     */
    private int page = 0;
    private boolean hasMore = true;

    public TopicListService() {
    }

    public void requestTopicList() {
        TopicRequest topicRequest = new TopicRequest(page, 10);
        send(Cmd.GetTopicList, topicRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, final Message response) {
        // The reply goes to the listeners' onResponse, as the TopicList it is.
        if (response instanceof TopicList) {
            // Incremented before dispatch, so a listener that calls requestTopicList from inside
            // onResponse already asks for the next page.
            page++;
            dispatch(new WeakCallbackList.CallbackInvoker<BaseCallback>() {
                @Override
                public void invoke(BaseCallback callback) {
                    callback.onResponse(Cmd.GetTopicList, response);
                }
            });
        }
    }
}
