/*
 * Lazily created shared instance that asks for recommended search data on Cmd.RecommendSearch
 * without a request body. A SearchRecommendData reply is passed to SearchRecommendView callbacks;
 * null replies and replies of other types are dropped.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.SearchRecommendView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SearchRecommendData;
import com.squareup.wire.Message;

public class RecommendSearchPresenter extends BaseRequestListener<SearchRecommendView> {
    private RecommendSearchPresenter() {

    }

    /**
     * volatile lets the unlocked null check in getInstance see a fully constructed instance; the
     * class object is the lock, and the second check inside it stops duplicate creation.
     */
    private static volatile RecommendSearchPresenter instance;

    public static RecommendSearchPresenter getInstance(){
        if(instance == null){
            synchronized (RecommendSearchPresenter.class){
                if(instance == null){
                    instance = new RecommendSearchPresenter();
                }
            }
        }
        return instance;
    }
    public void loadRecommendSearch() {
        send(Cmd.RecommendSearch);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        if (reply != null && reply instanceof SearchRecommendData) {
            // reply is not final in this signature, so the cast goes into a final local for the
            // invoker.
            final SearchRecommendData data = (SearchRecommendData) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<SearchRecommendView>() {
                @Override
                public void invoke(SearchRecommendView baseView) {
                    baseView.onLoaded(data);
                }
            });
        }
    }
}
