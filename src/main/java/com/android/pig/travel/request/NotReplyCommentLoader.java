/*
 * Process-wide single loader that asks for the number of comments a guide has not replied to and
 * passes that count to CountView callbacks. getInstance creates the instance lazily under a lock
 * on the class. loadNotReplyComments sends a command with no body, and onReply forwards the count
 * from a matching response.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.CountView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideNotReplyCommentResponse;
import com.squareup.wire.Message;

public class NotReplyCommentLoader extends BaseRequestListener<CountView>{

    /**
     * volatile so that the unlocked first check in getInstance never sees a half-built loader.
     */
    private static volatile NotReplyCommentLoader instance = null;

    public static NotReplyCommentLoader getInstance(){
        if (instance == null) {
            synchronized (NotReplyCommentLoader.class) {
                if (instance == null) {
                    instance = new NotReplyCommentLoader();
                }
            }
        }
        return instance;
    }

    private NotReplyCommentLoader() {
    }


    public void loadNotReplyComments() {
        send(Cmd.GuideNotReplyComment);
    }

    @Override
    public void onReply(final int errorCode,String errorText,Message request, final Message response){
        if (response != null && response instanceof GuideNotReplyCommentResponse) {
            final GuideNotReplyCommentResponse journals = (GuideNotReplyCommentResponse) response;
            dispatch(new WeakCallbackList.CallbackInvoker<CountView>() {
                @Override
                public void invoke(CountView callback) {
                    // Views receive only the count, not the whole response.
                    callback.onLoaded(journals.count);
                }
            });
        }
    }
}
