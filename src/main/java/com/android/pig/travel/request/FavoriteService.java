/*
 * Adds a favorite through one shared instance: either a journey, by its id, or a free text item
 * with a title and content. Both helpers lead into addFavorite, which builds one request and sends
 * it. Every reply, whatever its ret or body, calls onAction on the registered DismissCallback
 * listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.AddFavoriteRequest;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FavoriteType;
import com.squareup.wire.Message;

/**
 * 添加收藏
 */

public class FavoriteService extends BaseRequestListener<DismissCallback> {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile FavoriteService instance = null;

    public static FavoriteService getInstance() {
        if (instance == null) {
            synchronized (FavoriteService.class) {
                if (instance == null)
                    instance = new FavoriteService();
            }
        }
        return instance;
    }

    public void addJourneyFavorite(long journeyId) {
        // A journey favorite carries only the id, with title and remark left null.
        addFavorite(FavoriteType.FAVORITE_TYPE_JOURNEY, journeyId, null, null);
    }

    public void addTextFavorite(String title, String content) {
        // A text favorite has no target, so the id is 0 and the content goes in as the remark.
        addFavorite(FavoriteType.FAVORITE_TYPE_TEXT, 0, title, content);
    }

    public void addFavorite(FavoriteType type, long target_id, String title, String remark) {
        AddFavoriteRequest addFavoriteRequest = new AddFavoriteRequest(type, target_id, title, remark);
        send(Cmd.AddFav, addFavoriteRequest);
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
