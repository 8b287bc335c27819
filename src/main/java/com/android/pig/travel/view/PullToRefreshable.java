package com.android.pig.travel.view;

/**
 * Receives the listener to call for refresh scroll states.
 */
public interface PullToRefreshable {
    void setRefreshListener(TXScrollViewBase.ScrollState listener);
}
