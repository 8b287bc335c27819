/*
 * Adds an 8dp gap below each day cell and no other offset, so grid rows are spaced apart with no
 * horizontal padding.
 */
package com.tl.calendar;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

public class DayItemDecoration extends RecyclerView.ItemDecoration
{
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = DisplayUtils.dpToPx(8.0F);
    }
}
