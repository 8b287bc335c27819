/*
 * Pull-to-refresh list in which both refresh and load-more are driven by pulling, from the start
 * or from the end, and each end can carry its own loading layout inside the ListView.
 * createListView adds headerLayout, footerLayout or both according to mode, building them through
 * the optional loadingLayoutFactory or RefreshListLoading. startRefresh shows the in-list layout
 * for the pulled end, hides the other, jumps the list to that end and calls the listener once the
 * container scrolls back to 0. hideLoadingLayouts undoes that swap before the base class hides its
 * layouts, while endRefresh after a pull from the end keeps the footer visible in its finished
 * state.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class TXRefreshListView extends TXRefreshScrollViewBase {
    protected TXLoadingLayoutBase headerLayout;
    protected TXLoadingLayoutBase footerLayout;
    /**
     * Optional source of loading layouts; when it is null or returns null, createLoadingLayout
     * falls back to RefreshListLoading.
     */
    protected LoadingLayoutFactory loadingLayoutFactory = null;

    @Override
    protected View createRefreshableView(Context context) {
        return createListView(context);
    }

    public TXRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXRefreshListView(Context context, Mode mode) {
        super(context, Orientation.SCROLL_DIRECTION_VERTICAL, mode);
    }

    public void setAdapter(ListAdapter adapter) {
        if (adapter != null) {
            ((ListView) refreshableView).setAdapter(adapter);
        }
    }

    /**
     * Extra header views are accepted only when no pull-from-start header was added to the list
     * (PULL_FROM_END or NONE); in other modes the call is ignored.
     */
    public void addHeaderView(View v) {
        if (mode == Mode.PULL_FROM_END || mode == Mode.NONE) {
            ((ListView) refreshableView).addHeaderView(v);
        }
    }

    @Override
    protected void hideLoadingLayouts() {
        TXLoadingLayoutBase curLayout = null;
        TXLoadingLayoutBase oldLayout = null;
        int selectionIndex = 0;
        int scrollToY = 0;
        boolean wasReset = false;

        // Picks the in-list layout that belongs to the pulled end. From the start the target is
        // row 0 with an offset of minus the header height; from the end it is the last position,
        // e.g. count 20 gives 19, with an offset of plus the footer height, and wasReset holds
        // when the last visible position is 18 or 19.
        if (scrollState == ScrollState.ScrollState_FromStart) {
            if (currentHeader != null && headerLayout != null) {
                curLayout = currentHeader;
                oldLayout = headerLayout;
                selectionIndex = 0;
                scrollToY = 0 - currentHeader.getContentHeight();
                int selection = ((ListView) refreshableView).getFirstVisiblePosition();
                wasReset = Math.abs(selection - selectionIndex) <= 1 ? true : false;
            }
        } else if (scrollState == ScrollState.ScrollState_FromEnd) {
            if (currentFooter != null && footerLayout != null) {
                curLayout = currentFooter;
                oldLayout = footerLayout;
                selectionIndex = ((ListView) refreshableView).getCount() - 1;
                scrollToY = currentFooter.getContentHeight();
                int selection = ((ListView) refreshableView).getLastVisiblePosition();
                wasReset = Math.abs(selection - selectionIndex) <= 1 ? true : false;
            }
        }

        // Hiding the visible in-list layout removes its height, so when the list is near that end
        // it jumps there and shifts by the layout's height to compensate before the base class
        // finishes hiding.
        if (oldLayout != null && oldLayout.getVisibility() == View.VISIBLE) {
            oldLayout.setVisibility(View.GONE);
            curLayout.onStart();
            if (wasReset) {
                ((ListView) refreshableView).setSelection(selectionIndex);
                scrollToOffset(scrollToY);
            }
        }

        super.hideLoadingLayouts();
    }

    @Override
    protected void startRefresh() {
        TXLoadingLayoutBase curLayout = null;
        TXLoadingLayoutBase oldLayout = null;
        TXLoadingLayoutBase toVisibleLayout = null;
        int selectionIndex = 0;

        ListAdapter adapter = ((ListView) refreshableView).getAdapter();
        // Without data there is nothing to scroll, so the base startRefresh runs directly.
        if (adapter == null || adapter.isEmpty()) {// 当无数据可显示时，不滚动到header，直接callback刷新
            super.startRefresh();
        } else {// 当有数据可显示时，滚动到对应的加载视图
            int scrollToY = 0;
            if (scrollState == ScrollState.ScrollState_FromStart) {
                if (currentHeader != null && headerLayout != null) {
                    curLayout = currentHeader;
                    // oldLayout here is the opposite end's in-list layout, which gets hidden,
                    // while toVisibleLayout is the in-list layout for this end.
                    oldLayout = footerLayout;
                    toVisibleLayout = headerLayout;
                    selectionIndex = 0;
                    // Example: getScrollY() -150 with a 100 px header gives scrollToOffset(-50);
                    // from the end, getScrollY() 150 with a 100 px footer gives 50.
                    scrollToY = getScrollY() + currentHeader.getContentHeight();
                }
            } else if (scrollState == ScrollState.ScrollState_FromEnd) {
                if (currentFooter != null && footerLayout != null) {
                    curLayout = currentFooter;
                    oldLayout = headerLayout;
                    toVisibleLayout = footerLayout;
                    selectionIndex = ((ListView) refreshableView).getCount() - 1;
                    scrollToY = getScrollY() - currentFooter.getContentHeight();
                }
            }

            if (curLayout != null) {
                // The pulled outer layout is reset and laid out again, while the in-list layout
                // takes over the loading display through pullToRefresh.
                curLayout.reset();
                curLayout.setupLayout();
            }
            if (oldLayout != null) {
                oldLayout.setVisibility(View.GONE);
            }
            if (toVisibleLayout != null) {
                toVisibleLayout.setVisibility(View.VISIBLE);
                toVisibleLayout.pullToRefresh();
            }
            // Scrolling stays off until the layouts are hidden again; the listener gets the
            // current scrollState only after smoothScrollTo reaches 0.
            scrollEnabled = false;
            scrollToOffset(scrollToY);
            ((ListView) refreshableView).setSelection(selectionIndex);
            smoothScrollTo(0, new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(scrollState);
                    }
                }//onRefresh
            });
        }
    }

    @Override
    protected void endRefresh() {
        // A pull from the start undoes the header swap and hides the layouts through the base
        // class.
        if (scrollState == ScrollState.ScrollState_FromStart && currentHeader != null && headerLayout != null) {
            TXLoadingLayoutBase curLayout = currentHeader;
            TXLoadingLayoutBase oldLayout = headerLayout;
            int selectionIndex = 0;
            int scrollToY = 0 - currentHeader.getContentHeight();
            int selection = ((ListView) refreshableView).getFirstVisiblePosition();
            boolean wasReset = Math.abs(selection - selectionIndex) <= 1 ? true : false;
            if (oldLayout != null && oldLayout.getVisibility() == View.VISIBLE) {
                oldLayout.setVisibility(View.GONE);
                curLayout.onStart();
                if (wasReset) {
                    // Scroll back to top
                    ((ListView) refreshableView).setSelection(selectionIndex);
                    scrollToOffset(scrollToY);
                }
            }
            super.hideLoadingLayouts();
        } else if (scrollState == ScrollState.ScrollState_FromEnd && currentFooter != null && footerLayout != null) {
            // A pull from the end instead leaves the in-list footer VISIBLE in its loadFinished
            // state, resets the outer footer and settles back to offset 0 with scrolling disabled.
            TXLoadingLayoutBase curLayout = currentFooter;
            TXLoadingLayoutBase oldLayout = footerLayout;
            if (curLayout != null) {
                curLayout.reset();
                curLayout.setupLayout();
            }
            if (oldLayout != null) {
                oldLayout.setVisibility(View.VISIBLE);
                oldLayout.loadFinished();
            }
            scrollEnabled = false;
            smoothScrollToOffset(0);
        }
    }

    @Override
    protected TXLoadingLayoutBase createLoadingLayout(Context context, Mode mode) {
        TXLoadingLayoutBase layout = null;
        if (loadingLayoutFactory != null) {
            layout = loadingLayoutFactory.createLoadingLayout(context, mode);
        }
        return layout != null ? layout : new RefreshListLoading(context, Orientation.SCROLL_DIRECTION_VERTICAL, mode);
    }

    /**
     * The layout starts GONE inside a FrameLayout container that stays in the list;
     * PULL_FROM_START adds it as a non-selectable header, any other mode as a non-selectable
     * footer.
     */
    protected TXLoadingLayoutBase addLoadingLayout(Context context, ListView refreshableView, Mode mode) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        TXLoadingLayoutBase layout = createLoadingLayout(context, mode);
        layout.setVisibility(View.GONE);
        frameLayout.addView(layout, lp);
        if (mode == Mode.PULL_FROM_START) {
            refreshableView.addHeaderView(frameLayout, null, false);
        } else {
            refreshableView.addFooterView(frameLayout, null, false);
        }
        return layout;
    }

    protected ListView createListView(Context context) {
        ListView lv = new ListView(context);
        // Mode NONE adds no loading layouts, leaving headerLayout and footerLayout null, so the
        // layout swaps in startRefresh, hideLoadingLayouts and endRefresh are skipped.
        if (mode == Mode.PULL_FROM_START) {
            headerLayout = addLoadingLayout(context, lv, Mode.PULL_FROM_START);
        } else if (mode == Mode.PULL_FROM_END) {
            footerLayout = addLoadingLayout(context, lv, Mode.PULL_FROM_END);
        } else if (mode == Mode.BOTH) {
            headerLayout = addLoadingLayout(context, lv, Mode.PULL_FROM_START);
            footerLayout = addLoadingLayout(context, lv, Mode.PULL_FROM_END);
        }
        return lv;
    }

    @Override
    protected boolean isAtStart() {
        boolean value = false;
        Adapter adapter = ((ListView) refreshableView).getAdapter();
        // No adapter or no data counts as being at the start; otherwise the first visible position
        // may be 0 or 1 to allow for the header container, and the first child's top must be at or
        // below the list's top.
        if (adapter == null || adapter.isEmpty()) {
            value = true;
        } else {
            if (((ListView) refreshableView).getFirstVisiblePosition() <= 1) {
                View firstVisibleChild = ((ListView) refreshableView).getChildAt(0);
                if (firstVisibleChild != null) {
                    value = firstVisibleChild.getTop() >= ((ListView) refreshableView).getTop();
                }
            }
        }
        return value;
    }

    @Override
    protected boolean isAtEnd() {
        boolean value = false;
        Adapter adapter = ((ListView) refreshableView).getAdapter();
        // No data counts as being at the end. Example: with getCount 30 the last visible position
        // must be 28 or 29; with first visible 22 and last 29, child 7 is checked and its bottom
        // must not extend past the list's bottom.
        if (adapter == null || adapter.isEmpty()) {
            value = true;
        } else {
            final int lastItemPosition = ((ListView) refreshableView).getCount() - 1;
            final int lastVisiblePosition = ((ListView) refreshableView).getLastVisiblePosition();
            if (lastVisiblePosition >= lastItemPosition - 1) {
                final int childIndex = lastVisiblePosition - ((ListView) refreshableView).getFirstVisiblePosition();
                final View lastVisibleChild = ((ListView) refreshableView).getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    value = lastVisibleChild.getBottom() <= ((ListView) refreshableView).getBottom();
                }
            }
        }
        return value;
    }



}
