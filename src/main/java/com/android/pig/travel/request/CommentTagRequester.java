/*
 * Singleton that requests every comment tag with Cmd.GetAllCommentTag and passes the commentTag
 * field of the reply to each registered CommentTagCallback. Replies that are null or not a
 * CommentTagResponse are dropped, so callbacks hear nothing for them.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.CommentTagCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentTagResponse;
import com.squareup.wire.Message;

public class CommentTagRequester extends BaseRequestListener<CommentTagCallback> {
    private static volatile CommentTagRequester instance = null;
    private CommentTagRequester() {}

    /**
     * Lazily creates the single instance with double-checked locking. The volatile field keeps a
     * second thread from seeing a half-built object.
     */
    public static CommentTagRequester getInstance() {
        if (instance == null) {
            synchronized (CommentTagRequester.class) {
                if (instance == null) {
                    instance = new CommentTagRequester();
                }
            }
        }
        return instance;
    }

    public void requestCommentTags() {
        send(Cmd.GetAllCommentTag);
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        if (response != null && response instanceof CommentTagResponse) {
            // Copied into a final local so the anonymous invoker can capture it.
            final CommentTagResponse commentTagResponse = (CommentTagResponse) response;
            dispatch(new WeakCallbackList.CallbackInvoker<CommentTagCallback>() {
                @Override
                public void invoke(CommentTagCallback callback) {
                    callback.onResponse(commentTagResponse.commentTag);
                }
            });
        }
    }
}
