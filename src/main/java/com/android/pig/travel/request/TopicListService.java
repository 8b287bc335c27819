package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.callback.BaseCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.TopicRequest;
import com.squareup.wire.Message;

/**
 * 获取话题列表
 */

public final class TopicListService extends BaseRequestListener<BaseCallback> {

    /**
     * Paging starts at 0 here, while the other list services start at 1.
     */
    private int page = 0;
    private boolean hasMore = true;

    public TopicListService() {
    }

    public void requestTopicList() {
        // The page size is fixed at 10.
        TopicRequest topicRequest = new TopicRequest(page, 10);
        send(Cmd.GetTopicList, topicRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
    }
}
