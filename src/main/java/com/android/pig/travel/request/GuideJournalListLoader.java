/*
 * Process-wide single loader for pages of guide journals. A caller asks for a page by number and
 * size and gets back whatever send returns. When the reply arrives, each GuideJournalListCallback
 * that dispatch invokes receives the journals, the has-next flag and the page number from the
 * response. No page state is kept here, so callers track paging themselves.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideJournal;
import com.obririx.api.business.protobuf.GuideJournalListRequest;
import com.obririx.api.business.protobuf.GuideJournalListResponse;
import com.squareup.wire.Message;

import java.util.List;

/**
 * Extends the raw base type, so dispatch accepts an invoker typed on the nested callback
 * interface.
 */
public final class GuideJournalListLoader extends BaseRequestListener {
    /**
     * volatile for the double-checked locking in getInstance, so a thread that sees a non-null
     * value sees a constructed loader.
     */
    private static volatile GuideJournalListLoader instance;
    private static Object lock = new Object();

    private GuideJournalListLoader() {
    }

    public static GuideJournalListLoader getInstance(){
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GuideJournalListLoader();
                }
            }
        }
        return instance;
    }

    public int loadGuideJournalList(int pageNo, int pageSize) {
        Message msg = new GuideJournalListRequest(pageNo, pageSize);
        return send(Cmd.GetGuideJournal,msg);
    }


    @Override
    public void onReply(int error, String errorMessage, Message request, final Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<GuideJournalListCallback>() {
            @Override
            public void invoke(GuideJournalListCallback callback) {
                GuideJournalListResponse resp = (GuideJournalListResponse) response;
                // A null response skips every callback. The cast is done per callback, so a
                // response of another type throws on the first callback.
                if (resp == null) {
                    return;
                }
                callback.onJournalsLoaded(resp.guideJournalList,resp.hasNext,resp.pageNo);
            }
        });
    }


    public interface GuideJournalListCallback extends CmdCallback {
        void onJournalsLoaded(List<GuideJournal> journals,boolean hasNext,int pageNo);
    }

}
