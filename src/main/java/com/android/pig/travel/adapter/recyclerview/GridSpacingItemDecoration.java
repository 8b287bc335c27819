/*
 * Sets the gaps around each cell of a grid-style RecyclerView. Every cell gets an 8dp bottom gap
 * and no right gap, and cells in the aligned position for the span count get no left gap.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.RecyclerUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = RecyclerUtils.getSpanCount(parent);
        outRect.right = 0;
        outRect.bottom = DisplayUtils.dp(8.0F);
        // RecyclerUtils decides from the position and span count which cells get the zero left
        // gap; all other cells get 8dp on the left.
        if (RecyclerUtils.isSpanAligned(parent, position, spanCount)) {
            outRect.left = 0;
        } else {
            outRect.left = DisplayUtils.dp(8.0F);
        }
    }
}
