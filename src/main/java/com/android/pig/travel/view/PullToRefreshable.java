package com.android.pig.travel.view;

/**
 * Called with the scroll state when the list is pulled to refresh or to load more.
 */
public interface PullToRefreshable {
    void onRefresh(TXScrollViewBase.ScrollState state);
}
