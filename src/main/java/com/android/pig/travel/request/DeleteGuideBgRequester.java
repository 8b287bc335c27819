/*
 * Deletes a set of background entries, given as strings, through one shared requester.
 * requestDeleteGuideBg sends DeleteGuideBg with the list, and every reply is reported to
 * DismissCallback listeners via onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DeleteUserBgRequest;
import com.squareup.wire.Message;

import java.util.List;

public final class DeleteGuideBgRequester extends BaseRequestListener<DismissCallback> {
    private DeleteGuideBgRequester() {
    }
    private static volatile DeleteGuideBgRequester instance = null;

    /**
     * Double-checked locking on the class object, with the volatile field publishing the finished
     * instance.
     */
    public static DeleteGuideBgRequester getInstance() {
        if (instance == null) {
            synchronized (DeleteGuideBgRequester.class) {
                if (instance == null) {
                    instance = new DeleteGuideBgRequester();
                }
            }
        }
        return instance;
    }

    public void requestDeleteGuideBg(List<String> guide) {
        // A null or empty list sends nothing, so no reply and no onAction follow.
        if (guide != null && guide.size() != 0) {
            send(Cmd.DeleteGuideBg, new DeleteUserBgRequest(guide));
        }
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
