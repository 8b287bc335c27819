/*
 * Spaces items in a horizontal list: 21dp before the first item, 9dp before each later one, 21dp
 * after the last, and no vertical offset.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

/**
 * Horizontal recycler view item spacing.
 */
public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        outRect.top = 0;
        outRect.bottom = 0;

        if (position == 0) {
            outRect.left = DisplayUtils.dpToPx(21.0F);
        } else {
            outRect.left = DisplayUtils.dpToPx(9.0F);
        }

        // With 3 items the left offsets are 21, 9 and 9 dp and the right offsets are 0, 0 and 21;
        // a single item gets 21dp on both sides.
        if (position == itemCount - 1) {
            outRect.right = DisplayUtils.dpToPx(21.0F);
        } else {
            outRect.right = 0;
        }
    }
}
