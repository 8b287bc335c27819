/*
 * Gives every RecyclerView item a bottom offset of one dp and zero offset on the other three
 * sides, so a gap appears below each item.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

public class BottomDividerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = DisplayUtils.dp2px(1.0F);
    }
}
