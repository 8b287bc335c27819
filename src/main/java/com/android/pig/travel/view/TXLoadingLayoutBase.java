/*
 * Abstract FrameLayout for loading indicators that only stores the orientation and mode given at
 * construction for its subclasses. Subclasses implement the reset, pull, releasing, refreshing and
 * finished callbacks, set their labels and report their content height.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class TXLoadingLayoutBase extends FrameLayout {

    protected TXScrollViewBase.Orientation orientation;
    protected TXScrollViewBase.Mode mode;

    public TXLoadingLayoutBase(Context context, TXScrollViewBase.Orientation orientation,
            TXScrollViewBase.Mode mode) {
        super(context);
        this.orientation = orientation;
        this.mode = mode;
    }

    public abstract void reset();

    public abstract void onPull(int scrollValue);

    public abstract void onRefreshing();

    public abstract void setPullLabel(int runnable);

    public abstract void releaseToRefresh();

    public abstract void setRefreshLabel(int runnable);

    public abstract void pullToRefresh();

    public abstract void loadFinished();

    public abstract void setupLayout();

    public abstract void onStart();

    public abstract int getContentHeight();
}
