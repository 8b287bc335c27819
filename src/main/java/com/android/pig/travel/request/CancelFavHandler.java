/*
 * Removes a favourite, either a journey or another item chosen by merchandise id. Both go through
 * Cmd.CancelFav, and any reply fires DismissCallback.onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.CancelFavoriteRequest;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FavoriteType;
import com.squareup.wire.Message;

/**
 * 取消收藏或行程
 *
 */
public class CancelFavHandler extends BaseRequestListener<DismissCallback> {
    public void cancelFavoriteOther(long merchandiseId) {
        // With no favourite type and a journey id of 0, only the merchandise id identifies the
        // item.
        CancelFavoriteRequest fr = new CancelFavoriteRequest(null, 0L, merchandiseId);
        this.send(Cmd.CancelFav, fr);
    }


    /**
     * 取消收藏的行者列表对象
     *
     * @param journeyId 行程id
     */
    public void cancelFavoriteJourney(long journeyId) {
        // The mirror of cancelFavoriteOther: the journey type and id are set, and the merchandise
        // id is 0.
        CancelFavoriteRequest fr = new CancelFavoriteRequest(FavoriteType.FAVORITE_TYPE_JOURNEY, journeyId, 0L);
        this.send(Cmd.CancelFav, fr);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // The reply code is ignored, so both kinds of cancel look the same to listeners.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
