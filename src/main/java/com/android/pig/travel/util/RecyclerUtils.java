/*
 * Span helpers for a RecyclerView whose layout manager may be a grid, a staggered grid or neither.
 */
package com.android.pig.travel.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerUtils {
    public static int getSpanCount(RecyclerView rv) {
        // -1 stays the result for any other layout manager, including none.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    public static boolean isSpanAligned(RecyclerView rv, int previousPosition,
                                        int spanCount) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // Short-circuiting means spanCount is only used as a divisor for a grid; span 3 and
        // position 6 give true, position 7 false.
        return layoutManager instanceof GridLayoutManager
                && previousPosition % spanCount == 0;
    }

    public static boolean isBeforeLimit(RecyclerView rv, int currentPostion,
                                        int limit, int spanCount) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // spanCount is unused; the result is true only for a grid with position below limit, e.g.
        // 2 under 4.
        return layoutManager instanceof GridLayoutManager
                && currentPostion < limit;
    }
}
