/*
 * Sends a like or an unlike for one comment id. On any reply it calls onComplete on the registered
 * listeners. Neither ret nor the response is inspected, so listeners hear the same thing whatever
 * the server answered.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.CompleteCallback;
import com.obririx.api.business.protobuf.CircleInfoLikeRequest;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 点赞
 */

public class CommentLikeService extends BaseRequestListener<CompleteCallback> {

    public void thumbUpComment(int commentId, boolean isLiked) {
        // isLiked is passed through as given, so this one call serves both liking and unliking.
        CircleInfoLikeRequest circleInfoLikeRequest = new CircleInfoLikeRequest(commentId, isLiked);
        send(Cmd.ThumbUpComment, circleInfoLikeRequest);

    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<CompleteCallback>() {

            @Override
            public void invoke(CompleteCallback completeCallback) {
                completeCallback.onComplete();
            }
        });
    }
}
