package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh on top of TXScrollViewBase. A loading layout sits outside each pullable edge,
 * hidden by negative padding; pulling past its content height and letting go starts a refresh,
 * which the listener is told of with the edge it came from. onRefreshFinished ends it.
 */
public abstract class TXRefreshScrollViewBase extends TXScrollViewBase {

    public enum RefreshState {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, REFRESH_LOAD_FINISH
    }

    /** Each loading layout is this many times the view's height, the longest possible pull. */
    private static final float MAX_PULL_RATIO = 1.2f;

    protected TXLoadingLayoutBase currentHeader;
    protected TXLoadingLayoutBase currentFooter;
    protected PullToRefreshable onRefreshListener;
    /** Told when the list starts scrolling (onShow) and when it stops (onDismiss). */
    protected DialogCallback scrollStateListener;
    private RefreshState pullState = RefreshState.RESET;

    public TXRefreshScrollViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingLayouts(context);
    }

    public TXRefreshScrollViewBase(Context context, Orientation orientation, Mode mode) {
        super(context, orientation, mode);
        initLoadingLayouts(context);
    }

    private void initLoadingLayouts(Context context) {
        if (super.canPull(ScrollState.ScrollState_FromStart)) {
            currentHeader = createLoadingLayout(context, Mode.PULL_FROM_START);
        }
        if (super.canPull(ScrollState.ScrollState_FromEnd)) {
            currentFooter = createLoadingLayout(context, Mode.PULL_FROM_END);
        }
        reset();
        refreshLayouts();
    }

    protected abstract TXLoadingLayoutBase createLoadingLayout(Context context, Mode mode);

    /** Hook run once the loading layouts are made, before they are put in place. */
    protected void reset() {
    }

    /** Puts the current loading layouts around the refreshable view. */
    protected void refreshLayouts() {
        LinearLayout.LayoutParams lp = getHeaderParams();
        if (currentHeader != null && currentHeader.getParent() != this) {
            addLoadingView(currentHeader, 0, lp);
        }
        if (currentFooter != null && currentFooter.getParent() != this) {
            addLoadingView(currentFooter, -1, getHeaderParams());
        }
        updateHeaderLayout();
    }

    protected LinearLayout.LayoutParams getHeaderParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    protected void addLoadingView(View view, int index, LinearLayout.LayoutParams lp) {
        addView(view, index, lp);
    }

    /** Sizes the loading layouts to the longest pull and hides them behind negative padding. */
    protected void updateHeaderLayout() {
        int size = (int) (getHeight() * MAX_PULL_RATIO);
        int top = 0;
        int bottom = 0;
        if (currentHeader != null) {
            currentHeader.setRefreshLabel(size);
            top = -size;
        }
        if (currentFooter != null) {
            currentFooter.setRefreshLabel(size);
            bottom = -size;
        }
        setPadding(0, top, 0, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateHeaderLayout();
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    protected boolean canPull(ScrollState state) {
        TXLoadingLayoutBase layout = getLoadingLayout(state);
        return super.canPull(state) && layout != null && layout.getParent() == this;
    }

    private TXLoadingLayoutBase getLoadingLayout(ScrollState state) {
        return state == ScrollState.ScrollState_FromStart ? currentHeader : currentFooter;
    }

    @Override
    protected void onPulled(int offset) {
        TXLoadingLayoutBase layout = getLoadingLayout(scrollState);
        if (layout == null || pullState == RefreshState.REFRESHING) {
            return;
        }
        int distance = Math.abs(offset);
        layout.onPull(distance);
        if (distance >= layout.getContentHeight()) {
            if (pullState != RefreshState.RELEASE_TO_REFRESH) {
                pullState = RefreshState.RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        } else if (pullState != RefreshState.PULL_TO_REFRESH) {
            pullState = RefreshState.PULL_TO_REFRESH;
            layout.onRefreshing();
        }
    }

    @Override
    protected void onPullReleased() {
        if (pullState == RefreshState.RELEASE_TO_REFRESH) {
            pullState = RefreshState.REFRESHING;
            startRefresh();
        } else if (pullState != RefreshState.REFRESHING) {
            pullState = RefreshState.RESET;
            hideLoadingLayouts();
        }
    }

    /**
     * Shows the loading state where the pull ended and tells the listener at once.
     */
    protected void startRefresh() {
        TXLoadingLayoutBase layout = getLoadingLayout(scrollState);
        if (layout != null) {
            layout.pullToRefresh();
            int height = layout.getContentHeight();
            smoothScrollToOffset(scrollState == ScrollState.ScrollState_FromStart ? -height : height);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(scrollState);
        }
    }

    protected void endRefresh() {
        hideLoadingLayouts();
    }

    /** Scrolls the loading layouts out of sight and resets them. */
    protected void hideLoadingLayouts() {
        ignoreScroll = false;
        scrollEnabled = true;
        smoothScrollToOffset(0);
        if (currentHeader != null) {
            currentHeader.reset();
        }
        if (currentFooter != null) {
            currentFooter.reset();
        }
    }

    /**
     * Ends a running pull refresh; hasMoreData is for subclasses that also load more.
     */
    public void onRefreshFinished(boolean hasMoreData) {
        if (pullState == RefreshState.REFRESHING) {
            pullState = RefreshState.RESET;
            endRefresh();
        }
    }

    /** Tells the view that a load has ended; success says whether more data may follow. */
    public void onLoadFinished(boolean success) {
        onRefreshFinished(success);
    }

    public void setRefreshListener(PullToRefreshable listener) {
        onRefreshListener = listener;
    }

    public void setDialogCallback(DialogCallback callback) {
        scrollStateListener = callback;
    }
}
