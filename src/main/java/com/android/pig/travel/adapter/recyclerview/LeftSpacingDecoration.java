/*
 * Item decoration that indents every item by 16dp on the left and gives it no offset on the top,
 * right or bottom.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

public class LeftSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = DisplayUtils.dpToPx(16);
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
