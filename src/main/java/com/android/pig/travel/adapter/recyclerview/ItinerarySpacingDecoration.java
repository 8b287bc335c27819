/*
 * Gives every item a 12 dp bottom gap, converted to pixels, and no offset on the other sides, so
 * rows are spaced only below.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

public class ItinerarySpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = DisplayUtils.dpToPx(12.0F);
        outRect.top = 0;
    }
}
