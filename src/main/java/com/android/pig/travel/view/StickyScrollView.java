/*
 * Nested scroll container that pins a descendant tagged with sticky by consuming forward child
 * scrolling until that descendant reaches the top. onFinishInflate searches the first child's tree
 * for the tag, and each scroll change refreshes the stuck flag. The nested pre-scroll and
 * pre-fling hooks use the sticky view's distance from the top to decide whether this view or the
 * nested child moves.
 */
package com.android.pig.travel.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

public class StickyScrollView extends NestedScrollView {

    private View stickyView;
    private boolean stuck;
    private int stickyOffset;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findStickyView(getChildAt(0));
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean flinging = false;
        boolean scrollStickyViewOut = false;
        // A fling back toward the start, when the child is already at its own top, is handed to
        // this view so the outer content scrolls back.
        if (velocityY < 0 && !ViewCompat.canScrollVertically(target, -1)) {
            flinging = true;
        }
        // A forward fling while the sticky view is not yet at the top jumps straight to it and
        // consumes the fling.
        if (!stuck && velocityY > 0) {
            scrollStickyViewOut = true;
        }
        if (scrollStickyViewOut) {
            scrollToSticky();
        }
        if (flinging) {
            fling((int) velocityY);
        }
        return scrollStickyViewOut || flinging;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While the sticky view is still below the top, forward scrolling moves this view and
        // reports the whole dy as consumed, so the child stays put.
        boolean hideStickyView = (dy > 0 && hasStickyBelow());
        if (hideStickyView) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStuck();
    }

    private void updateStuck() {
        stuck = distanceToSticky() <= 0 && getScrollY() >= 0;
    }

    private boolean hasStickyBelow() {
        return distanceToSticky() > 0;
    }

    private int distanceToSticky() {
        // Positive while the sticky view is below the top edge; a view 600 px down with scrollY
        // 450 and stickyOffset 0 gives 150.
        return getOffsetTop(stickyView) - getScrollY() - stickyOffset;
    }

    public void scrollToSticky() {
        if (distanceToSticky() > 0) {
            scrollTo(0, getOffsetTop(stickyView));
        }
    }

    private void findStickyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                // String.valueOf turns a missing tag into the text null, which does not contain
                // sticky, so untagged children are passed over.
                String tag = getTagString(((ViewGroup) view).getChildAt(i));
                if (tag != null && tag.contains("sticky")) {
                    this.stickyView = ((ViewGroup) view).getChildAt(i);
                    return;
                }
                if (((ViewGroup) view).getChildAt(i) instanceof ViewGroup) {
                    findStickyView(((ViewGroup) view).getChildAt(i));
                }
            }
        } else {
            String tag = (String) view.getTag();
            if (tag != null && tag.contains("sticky")) {
                this.stickyView = view;
            }
        }
    }

    private String getTagString(View view) {
        return String.valueOf(view.getTag());
    }

    private int getOffsetTop(View view) {
        // Adds each ancestor's top until reaching the scroll view's direct child, giving the
        // position within the scrolled content; a view 100 px inside a group at 500 yields 600.
        int offset = view.getTop();
        while (view.getParent() != getChildAt(0)) {
            view = (View) view.getParent();
            offset += view.getTop();
        }
        return offset;
    }

    protected StickyScrollView() {
        super(null);
    }
}
