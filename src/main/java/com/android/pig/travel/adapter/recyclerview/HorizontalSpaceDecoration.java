/*
 * Sets the spacing around each item of a horizontal RecyclerView. Items get no top or bottom
 * inset. The first item gets a 16 dp left margin and every other item gets 8 dp, which is the gap
 * between items. Only the last item gets a right margin, so the row ends with the same 16 dp it
 * starts with.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

/**
 * 横向列表项间隔
 */
public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int pos = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // total is the last adapter index, so with 5 items it is 4; with a single item, position 0
        // matches both checks below and gets 16 dp on both sides.
        int total = adapter.getItemCount() - 1;

        outRect.bottom = 0;
        outRect.top = 0;

        if (pos == 0) {
            //first
            outRect.left = DisplayUtils.dpToPx(16.0F);
        } else {
            outRect.left = DisplayUtils.dpToPx(8.0F);
        }

        if (pos == total) {
            //last
            outRect.right = DisplayUtils.dpToPx(16.0F);
        } else {
            outRect.right = 0;
        }
    }
}
