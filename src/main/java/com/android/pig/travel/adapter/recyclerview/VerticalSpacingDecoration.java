/*
 * Puts a bottom margin, read from the home item margin dimension, under each item except the one
 * at adapter position 0, which gets no offset; left, right and top offsets stay zero.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.util.AppHelper;
import com.asdid.pdfig.tfdgel.R;

public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        // Only the first item gets no gap below it, so the gap falls between it and the next item,
        // not above it.
        if (position == 0) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = AppHelper.getDimenPixelSize(R.dimen.home_item_item_margin_bottom);
        }
    }
}
