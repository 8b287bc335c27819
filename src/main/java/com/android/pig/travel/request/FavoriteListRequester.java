/*
 * Pages through favorites of type FAVORITE_TYPE_JOURNEY_AND_TEXT, fifteen per request. Each
 * request sends the current page counter under Cmd.ListFav, and each FavoriteListResponse is
 * passed to the registered FavoriteListView callbacks.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.FavoriteListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FavoriteListRequest;
import com.obririx.api.business.protobuf.FavoriteListResponse;
import com.obririx.api.business.protobuf.FavoriteType;
import com.squareup.wire.Message;

public class FavoriteListRequester extends BaseRequestListener<FavoriteListView> {
    /**
     * The 1-based page of the next request. There is no reset method, so only a fresh instance
     * starts again from page 1.
     */
    private int page = 1;

    public void requestFavorites() {
        FavoriteListRequest request = new FavoriteListRequest(
                FavoriteType.FAVORITE_TYPE_JOURNEY_AND_TEXT, page, 15);
        send(Cmd.ListFav, request);
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        if (response != null && response instanceof FavoriteListResponse) {
            final FavoriteListResponse favorites = (FavoriteListResponse) response;
            dispatch(new WeakCallbackList.CallbackInvoker<FavoriteListView>() {
                @Override
                public void invoke(FavoriteListView callback) {
                    callback.onLoaded(favorites);
                    // Advanced only after a callback has received the list, so with no callback
                    // registered the counter stays put and the same page is asked for again.
                    page++;
                }
            });
        }
    }

    public int getPage() {
        return page;
    }
}
