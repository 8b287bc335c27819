// Stand-in for the colin load-more library (com.colin.library.loadmore, not served by any
// registry): the state shared by the list containers. When the list is scrolled to its end, or
// the footer is tapped, while no load runs and more pages exist, the listener loads the next page;
// the footer shows the state of the last load.
package com.colin.library.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class LoadMoreContainerBase extends FrameLayout implements LoadMoreContainer {

    private OnLoadMoreListener listener;
    private boolean enabled = true;
    private boolean loading;
    private boolean hasMore = true;
    private boolean empty;
    private boolean failed;
    private TextView footer;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the footer at the end of the list. */
    protected abstract void attachFooter(View footer);

    @Override
    public void enableLoadMore() {
        enabled = true;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        setOnLoadMoreListener(handler);
    }

    /** Shows a footer telling the load-more state, which a tap can use to load. */
    public void useDefaultFooter() {
        if (footer == null) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReachEnd();
                }
            });
        }
        updateFooter();
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        failed = false;
        empty = emptyResult;
        this.hasMore = hasMore;
        updateFooter();
    }

    @Override
    public void loadMoreError() {
        loading = false;
        failed = true;
        updateFooter();
    }

    /** The list reached its end: loads the next page unless one is loading or none is left. */
    protected void onReachEnd() {
        if (!enabled || loading || !hasMore || listener == null) {
            return;
        }
        loading = true;
        failed = false;
        updateFooter();
        listener.onLoadMore(this);
    }

    protected void updateFooter() {
        if (footer == null) {
            return;
        }
        attachFooter(footer);
        String text;
        if (loading) {
            text = "加载中…";
        } else if (failed) {
            text = "加载失败，点击重试";
        } else if (hasMore) {
            text = "点击加载更多";
        } else {
            text = empty ? "" : "没有更多了";
        }
        footer.setText(text);
        footer.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    /** The first descendant of the given type, searched depth first. */
    protected static <V extends View> V findChild(ViewGroup group, Class<V> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                V found = findChild((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
