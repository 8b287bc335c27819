/*
 * Posts a comment either on a circle post or on a journey. Both methods build the same
 * CircleCommentRequest tagged ClientType.ANDROID and differ only in the command they send. Any
 * reply, whatever its command or error, makes dispatch call RetryView.onRetry.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.RetryView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.CircleCommentRequest;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 请求动态评论
 */
public class CircleCommentSender extends BaseRequestListener<RetryView> {
    public void postComment(int id, String content) {
        CircleCommentRequest request = new CircleCommentRequest(id, content, ClientType.ANDROID);
        send(Cmd.PostCircleComment, request);
    }

    /**
     * Same request as postComment; only the command differs, Cmd.NewJourneyComment instead of
     * Cmd.PostCircleComment.
     */
    public void postJourneyComment(int id, String content) {
        CircleCommentRequest request = new CircleCommentRequest(id, content, ClientType.ANDROID);
        send(Cmd.NewJourneyComment, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // command and errMsg are not read, so views cannot tell which of the two posts this reply
        // belongs to.
        dispatch(new WeakCallbackList.CallbackInvoker<RetryView>() {
            @Override
            public void invoke(RetryView retryView) {
                retryView.onRetry();
            }
        });
    }
}
