/*
 * Snaps a RecyclerView by handing both the snap distance and the choice of snap view to one
 * SnapDistanceCalculator, which is built from the start margin and the preferNext flag.
 */
package com.android.pig.travel.adapter.recyclerview.snap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snap helper that aligns the snapped view with the start of the {@link RecyclerView},
 * keeping an optional start margin.
 */

public class CenterSnapHelper extends LinearSnapHelper {

    private SnapDistanceCalculator calculator;

    public CenterSnapHelper(int startMargin) {
        // preferNext defaults to false, so once the last item is fully visible no view is chosen
        // and snapping stops.
        this(startMargin,false);
    }

    public CenterSnapHelper(int startMargin, boolean preferNext) {
    calculator = new SnapDistanceCalculator(startMargin, preferNext);
}

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {

        return calculator.calculateSnapDistance(layoutManager, targetView);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return calculator.findSnapView(layoutManager);
    }
}
