/*
 * Shows a paged list of guide journals that the singleton GuideJournalListLoader fetches ten at a
 * time. The callback from createListener turns each journal into a list entry, appends it and
 * advances the page counter, and loadData requests the page that counter points to. Only the first
 * page shows the loading view, the empty-result error and the full error view; errors on later
 * pages become toasts.
 */
package com.android.pig.travel.activity;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.GuideJounalAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.GuideJournalListLoader;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.ToastUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideJournal;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GuideIntroListActivity extends BaseListActivity {

    /**
     * The next page to request, starting at 1; it grows after every successful response except an
     * empty first page.
     */
    private int pageIndex = 1;

    @Override
    public BaseRequestListener createManager() {
        return GuideJournalListLoader.getInstance();
    }

    @Override
    public CmdCallback createListener() {
        return new GuideJournalListLoader.GuideJournalListCallback() {
            @Override
            public void onJournalsLoaded(List<GuideJournal> guideJournalList, boolean hasMore, int index) {
                showMainView();
                Logger.debug(tag, "onReceiveGuideJournal:" + pageIndex + "|" + hasMore);

                // An empty first page shows the no-match error and keeps pageIndex at 1, while an
                // empty later page still advances the counter.
                if (guideJournalList.size() == 0 && pageIndex == 1) {
                    showError(ErrorInfo.noMatchingPlay);
                } else {
                    pageIndex++;
                    List<BaseViewCreator> viewCreators = new ArrayList<>();

                    for (int i = 0; i < guideJournalList.size(); i++) {
                        viewCreators.add(new GuideJounalAdapter(guideJournalList.get(i)));
                    }

                    getAdapter().appendItems(viewCreators);
                    // Tells the list whether to offer loading more, based on the server's hasMore
                    // flag.
                    listView.onLoadFinished(hasMore);
                }
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                // Later pages load without the full-screen loading view.
                if (pageIndex == 1) {
                    showLoadingView();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (pageIndex == 1) {
                    showNormalError(code, msg);
                } else {
                    ToastUtil.showToast(GuideIntroListActivity.this, msg);
                }
            }
        };
    }

    @Override
    public void loadData() {
        GuideJournalListLoader.getInstance().loadGuideJournalList(pageIndex, 10);
    }

    /**
     * EventBus runs this on a background thread, and it asks again for the current pageIndex.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent searchEvent) {
        loadData();
    }
}
