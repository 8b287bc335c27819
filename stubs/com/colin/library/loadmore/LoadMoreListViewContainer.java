// Stand-in for the colin load-more library's ListView container (com.colin.library.loadmore, not
// served by any registry): wraps the ListView laid out inside it, passes its scroll events to the
// callers' scroll listeners, and loads the next page when the user scrolls it to the end. The
// footer is a ListView footer.
package com.colin.library.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    private ListView listView;
    private AbsListView.OnScrollListener scrollListener;
    private final List<AbsListView.OnScrollListener> extraScrollListeners = new ArrayList<>();
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private boolean footerAdded;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the scroll listener that hears the list's scroll events first. */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        findList();
        scrollListener = listener;
    }

    /** Adds a scroll listener besides the one setOnScrollListener sets. */
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        findList();
        extraScrollListeners.add(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findList();
    }

    @Override
    protected void attachFooter(View footer) {
        ListView list = findList();
        if (list != null && !footerAdded) {
            list.addFooterView(footer);
            footerAdded = true;
        }
    }

    private ListView findList() {
        if (listView == null) {
            listView = findChild(this, ListView.class);
            if (listView != null) {
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int state) {
                        boolean stopped = state == SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_IDLE;
                        scrollState = state;
                        if (scrollListener != null) {
                            scrollListener.onScrollStateChanged(view, state);
                        }
                        for (AbsListView.OnScrollListener l : extraScrollListeners) {
                            l.onScrollStateChanged(view, state);
                        }
                        if (stopped && view.getLastVisiblePosition() >= view.getCount() - 1) {
                            onReachEnd();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (scrollListener != null) {
                            scrollListener.onScroll(view, first, visible, total);
                        }
                        for (AbsListView.OnScrollListener l : extraScrollListeners) {
                            l.onScroll(view, first, visible, total);
                        }
                        if (scrollState != SCROLL_STATE_IDLE && total > 0 && first + visible >= total) {
                            onReachEnd();
                        }
                    }
                });
            }
        }
        return listView;
    }
}
