/*
 * List view with a load-more footer: when scrolling stops at the end of the list, it asks the
 * refresh listener for more data and shows the footer as loading. The caller reports the outcome
 * through onLoadFinished, which moves the state machine and redraws the footer. Only one request
 * runs at a time, because a new one starts only from the RESET state.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class TXGetMoreListView extends TXRefreshListView implements AbsListView.OnScrollListener {

    /**
     * RESET allows a new load, REFRESHING means one is in flight, and REFRESH_LOAD_FINISH follows
     * a failed load and blocks auto-loading until the next onLoadFinished.
     */
    protected TXRefreshScrollViewBase.RefreshState state = TXRefreshScrollViewBase.RefreshState.RESET;
    protected int scrollState = SCROLL_STATE_IDLE;
    /**
     * Refreshed on every scroll callback and read when scrolling goes idle.
     */
    private boolean atEnd = false;

    @Override
    protected View createRefreshableView(Context context) {
        return createListView(context);
    }

    public TXGetMoreListView(Context context) {
        super(context, TXScrollViewBase.Mode.NONE);
    }

    public TXGetMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor that allows the Mode to be set initially.
     *
     * @param context  - Context
     * @param mode     - Initial Mode for the Pull-to-Refresh View.
     */
    public TXGetMoreListView(Context context, TXScrollViewBase.Mode mode) {
        super(context, mode);
    }

    @Override
    protected void reset() {
        currentHeader = null;
        refreshLayouts();
    }

    @Override
    public void onLoadFinished(boolean success) {
        // Success while loading returns to RESET and failure parks in REFRESH_LOAD_FINISH; a call
        // from REFRESH_LOAD_FINISH always resets, and a failure reported from RESET also parks
        // there.
        if (state == TXRefreshScrollViewBase.RefreshState.REFRESHING) {
            if (success) {
                state = TXRefreshScrollViewBase.RefreshState.RESET;
            } else {
                state = TXRefreshScrollViewBase.RefreshState.REFRESH_LOAD_FINISH;
            }
        } else if (state == TXRefreshScrollViewBase.RefreshState.REFRESH_LOAD_FINISH) {
            state = TXRefreshScrollViewBase.RefreshState.RESET;
        } else if (state == TXRefreshScrollViewBase.RefreshState.RESET && !success) {
            state = TXRefreshScrollViewBase.RefreshState.REFRESH_LOAD_FINISH;
        }
        updateFooterState();
    }

    /**
     * Headers go to the inner ListView, not to this container.
     */
    @Override
    public void addHeaderView(View view) {
        ((ListView) refreshableView).addHeaderView(view);
    }

    protected void updateFooterState() {
        if (footerLayout != null) {
            // The footer starts invisible, becomes visible on the first state update and then
            // stays visible.
            footerLayout.setVisibility(View.VISIBLE);
            switch (state) {
                case RESET:
                    footerLayout.reset();
                    break;
                case REFRESHING:
                    footerLayout.pullToRefresh();
                    break;
                case REFRESH_LOAD_FINISH:
                    footerLayout.loadFinished();
                    break;
            }
        }
    }

    @Override
    protected ListView createListView(Context context) {
        ListView lv = new ListView(context);
        // With mode NONE no footer is added and no scroll listener is registered, so this list
        // never starts loading by itself.
        if (mode != TXScrollViewBase.Mode.NONE) {
            footerLayout = createLoadingLayout(context, TXScrollViewBase.Mode.PULL_FROM_END);
            footerLayout.setVisibility(View.INVISIBLE);
            lv.addFooterView(footerLayout);
            lv.setOnScrollListener(this);
        }
        return lv;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == SCROLL_STATE_IDLE && atEnd && state == TXRefreshScrollViewBase.RefreshState.RESET) {
            if (onRefreshListener != null) {
                // The listener is called before the state becomes REFRESHING; the footer then
                // shows its loading look via pullToRefresh.
                onRefreshListener.onRefresh(TXScrollViewBase.ScrollState.ScrollState_FromEnd);
            }
            state = TXRefreshScrollViewBase.RefreshState.REFRESHING;
            updateFooterState();
        }
        if (scrollStateListener != null) {
            // Independent of loading: idle reports onDismiss and any other scroll state reports
            // onShow.
            if (scrollState == SCROLL_STATE_IDLE) {
                scrollStateListener.onDismiss();
            } else {
                scrollStateListener.onShow();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (refreshableView != null) {
            atEnd = isAtEnd();
        }
    }
}
