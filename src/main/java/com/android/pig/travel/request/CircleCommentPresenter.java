/*
 * Loads circle or journey comments ten at a time and passes each reply to
 * CircleCommentListCallback listeners. Both request methods build the same
 * CircleCommentListRequest from the comment id and the current page and differ only in the Cmd
 * they send. The page counter advances only when a CircleCommentListResponse arrives, so each
 * later request asks for the following page; any other reply is dispatched as null.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.CircleCommentListCallback;
import com.obririx.api.business.protobuf.CircleCommentListRequest;
import com.obririx.api.business.protobuf.CircleCommentListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class CircleCommentPresenter extends BaseRequestListener<CircleCommentListCallback> {
    /**
     * Shared by both request methods and never reset in this class; for example, after two
     * successful replies the next request asks for page 3.
     */
    private int page = 1;

    public void requestCircleCommentList(int commentId){
        CircleCommentListRequest request = new CircleCommentListRequest(commentId, page,10);
        send(Cmd.CircleCommentList,request);
    }

    public void requestNewJourneyCommentList(int commentId){
        CircleCommentListRequest request = new CircleCommentListRequest(commentId, page,10);
        send(Cmd.NewJourneyCommentList,request);
    }

    @Override
    public void onReply(int cmdType, String cmdCallbackId, Message requestMessage, final Message responseMessage) {
        if (responseMessage != null && responseMessage instanceof CircleCommentListResponse) {
            // Advanced before dispatch, so a callback that reads getPage already sees the number
            // of the next page to request.
            page++;
            final CircleCommentListResponse listResponse=(CircleCommentListResponse)responseMessage;
            dispatch(new WeakCallbackList.CallbackInvoker<CircleCommentListCallback>() {
                @Override
                public void invoke(CircleCommentListCallback callback) {
                    callback.onResponse(listResponse);
                }
            });
        } else {
            // A null or unexpected reply still notifies listeners, with a null response, and
            // leaves page unchanged so the same page can be requested again.
            dispatch(new WeakCallbackList.CallbackInvoker<CircleCommentListCallback>() {
                @Override
                public void invoke(CircleCommentListCallback callback) {
                    callback.onResponse(null);
                }
            });
        }
    }

    public int getPage() {
        return page;
    }
}
