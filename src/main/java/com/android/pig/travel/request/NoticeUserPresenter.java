/*
 * Sends a notice text to users on Cmd.NoticeUser, wrapped in a SentNoticeUserMsgRequest, and
 * passes a SentNoticeUserMsgResponse reply to SentNoticeView callbacks. Content is sent as given,
 * with no empty check. Replies of other types and null are ignored.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.SentNoticeView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SentNoticeUserMsgRequest;
import com.obririx.api.business.protobuf.SentNoticeUserMsgResponse;
import com.squareup.wire.Message;

public class NoticeUserPresenter extends BaseRequestListener<SentNoticeView> {

    public NoticeUserPresenter(){

    }

    public void sendNotice(String content ){
        SentNoticeUserMsgRequest request = new SentNoticeUserMsgRequest(content);
        send(Cmd.NoticeUser , request);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        if(reply != null && reply instanceof SentNoticeUserMsgResponse){
            // Cast once into a final local so the invoker can capture it.
            final SentNoticeUserMsgResponse response = (SentNoticeUserMsgResponse) reply;

            dispatch(new WeakCallbackList.CallbackInvoker<SentNoticeView>() {
                @Override
                public void invoke(SentNoticeView baseView) {
                    baseView.onLoaded(response);
                }
            });
        }
    }
}
