/*
 * Item decoration that adds a gap below each item, with a larger gap after the first item.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

public class TopBottomSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;

        // The first adapter position gets 12dp and every other item gets 1dp. A view whose
        // position is NO_POSITION (-1) also falls into the 1dp case.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = DisplayUtils.dpToPx(12);
        } else {
            outRect.bottom = DisplayUtils.dpToPx(1);
        }

        outRect.top = 0;
    }
}
