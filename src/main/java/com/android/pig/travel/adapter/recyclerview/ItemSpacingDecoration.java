/*
 * Adds a gap below every item of a RecyclerView and no offset on the other three sides, with the
 * gap height taken from DisplayUtils.scaleDistance(4.0f).
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration{

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = DisplayUtils.scaleDistance(4.0f);

    }

}
