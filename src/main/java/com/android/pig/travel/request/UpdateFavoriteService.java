/*
 * Changes the remark of a saved favorite, found by its id. Every reply, whatever its ret, calls
 * onAction on the registered DismissCallback listeners. The reply body is not read.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UpdateFavoriteRequest;
import com.squareup.wire.Message;

/**
 * 更新收藏
 */

public class UpdateFavoriteService extends BaseRequestListener<DismissCallback> {
    public void updateFavorite(long favoriteId, String remark) {
        // The remark is sent as given, with no check for null or empty here.
        UpdateFavoriteRequest updateFavoriteRequest = new UpdateFavoriteRequest(favoriteId, remark);
        send(Cmd.UpdateFavorite, updateFavoriteRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback dismissCallback) {
                dismissCallback.onAction();
            }
        });
    }
}
