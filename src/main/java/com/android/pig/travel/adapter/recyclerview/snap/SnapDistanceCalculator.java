/*
 * Computes how far a RecyclerView must scroll to put a target view's decorated start at the padded
 * start plus an optional margin, and picks the view to snap to from the first visible item.
 * OrientationHelpers are created lazily for each axis and cached, so they stay bound to the first
 * LayoutManager passed in. Choosing a snap view works only with a LinearLayoutManager; any other
 * manager gets null.
 */
package com.android.pig.travel.adapter.recyclerview.snap;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SnapDistanceCalculator {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    private int startMargin;
    private boolean preferNext;

    public SnapDistanceCalculator(int startMargin, boolean preferNext) {
        this.startMargin = startMargin;
        this.preferNext = preferNext;
    }

    public int[] calculateSnapDistance(
            @NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance; an axis the manager cannot
        // scroll stays 0.
        final int[] snapDistances = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            // A positive result scrolls forward: a view starting at 300 with padding 16 and margin
            // 24 needs 300 - 16 - 24 = 260.
            snapDistances[0] = distanceFromStart(targetView,
                    getHorizontalHelper(layoutManager),
                    computeStartMargin(layoutManager, targetView));
        } else {
            snapDistances[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            snapDistances[1] = distanceFromStart(targetView,
                    getVerticalHelper(layoutManager),
                    computeStartMargin(layoutManager, targetView));
        } else {
            snapDistances[1] = 0;
        }

        return snapDistances;
    }

    /**
     * Horizontal wins when both axes scroll; a manager that scrolls on neither axis yields null,
     * meaning no snap.
     */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {
            return findSnapViewInOrientation(layoutManager, getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollVertically()) {
            return findSnapViewInOrientation(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return null;
        }
    }

    private View findSnapViewInOrientation(
            RecyclerView.LayoutManager layoutManager,
            @NonNull OrientationHelper orientationHelper) {

        if (layoutManager instanceof LinearLayoutManager) {
            final int firstVisiblePosition = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                return null;
            }

            final View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
            // Ratio of the first view's end edge to its full size, roughly the share still on
            // screen: a 200px item ending at 120 gives 0.6, so it is kept.
            float firstVisibleCoveredPercentage =
                    (float)orientationHelper.getDecoratedEnd(firstVisibleView)/
                            orientationHelper.getDecoratedMeasurement(firstVisibleView);

            int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            // Uses the last completely visible position, so the list counts as at its end only
            // once the final item is fully shown.
            boolean isLastItem  = lastVisiblePosition == layoutManager.getItemCount() - 1;

            // A mostly visible first item snaps to itself, otherwise the next position is chosen;
            // at the end of the list, preferNext keeps the first visible view and without it null
            // stops snapping.
            if(firstVisibleCoveredPercentage > 0.5f && !isLastItem) {
                return firstVisibleView;
            } else {
                if(preferNext && isLastItem) {
                    return firstVisibleView;
                } else if(isLastItem) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstVisiblePosition + 1);
                }
            }
        }

        return null;
    }

    private int distanceFromStart(View targetView, @NonNull OrientationHelper helper,
                                      int startMargin) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding() - startMargin;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper =  OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * The margin applies only to items after position 0, so the first item still snaps flush with
     * the padded start; a zero margin or a null target gives 0.
     */
    public int computeStartMargin(RecyclerView.LayoutManager layoutManager, View targetView) {
        if(startMargin == 0) {
            return 0;
        } else if(targetView != null && layoutManager.getPosition(targetView) > 0) {
            return startMargin;
        }
        return 0;
    }

}
