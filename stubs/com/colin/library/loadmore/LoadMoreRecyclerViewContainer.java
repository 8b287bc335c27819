// Stand-in for the colin load-more library's RecyclerView container (com.colin.library.loadmore,
// not served by any registry): wraps the RecyclerView laid out inside it and loads the next page
// when the user scrolls it to the end. The footer goes at the end of its LoadMoreAdapter.
package com.colin.library.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class LoadMoreRecyclerViewContainer extends LoadMoreContainerBase {

    private RecyclerView recyclerView;

    public LoadMoreRecyclerViewContainer(Context context) {
        super(context);
    }

    public LoadMoreRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findList();
    }

    @Override
    protected void attachFooter(View footer) {
        RecyclerView list = findList();
        if (list != null && list.getAdapter() instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) list.getAdapter()).setLoadMoreView(footer);
        }
    }

    private RecyclerView findList() {
        if (recyclerView == null) {
            recyclerView = findChild(this, RecyclerView.class);
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    private boolean moved;

                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        if (dy > 0 && !view.canScrollVertically(1)) {
                            onReachEnd();
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            moved = true;
                        } else if (moved) {
                            moved = false;
                            if (!view.canScrollVertically(1)) {
                                onReachEnd();
                            }
                        }
                    }
                });
            }
        }
        return recyclerView;
    }
}
