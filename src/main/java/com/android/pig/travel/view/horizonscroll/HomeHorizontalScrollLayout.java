/*
 * Lays out its children side by side as horizontal pages and lets the user drag between them, then
 * settles on a page with a Scroller animation. onInterceptTouchEvent uses the direction of the
 * first movement past the touch slop to either take the gesture or leave a mostly vertical one to
 * the parent. onTouchEvent moves the content by each drag delta and, on release, picks the next,
 * previous or nearest page from the velocity. onLayout computes the page width and scroll bounds
 * that the touch and paging code read. scrollTo keeps scrollX and scrollY in step and wraps
 * positions past either end when looping and over-scroll are both on.
 */
package com.android.pig.travel.view.horizonscroll;

import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class HomeHorizontalScrollLayout extends ViewGroup {

    /**
     * Scrolling state
     */
    private int touchState;
    /**
     * Not scrolling or flinging
     */
    private final static int STATE_IDLE = 0;
    /**
     * Scroll by drag the screen
     */
    private final static int STATE_DRAG = 1;
    /**
     * Touch moved mostly vertically; left to the parent
     */
    private final static int STATE_FLING = 2;

    /**
     * Allows scrolling a quarter page past either end
     */
    private boolean hasLeadingOffset;

    /**
     * Set in onLayout to pageWidth times the child count and used only to derive maxScrollX.
     */
    private int contentWidth;
    private Scroller scroller;

    private float lastTouchX;
    private float lastTouchY;
    /**
     * computeScroll updates this to match getScrollX(). The local variable with the same name in
     * onTouchEvent is a separate value.
     */
    private float lastScrollX;
    /**
     * These hold the last values passed to scrollTo, and the paging math reads them instead of
     * getScrollX().
     */
    int scrollX;
    int scrollY;
    /**
     * This is half the left margin of the last visible child laid out. scrollToPage subtracts
     * twice this value when the target is the final page.
     */
    private int lastPageOffset;
    private int targetPage;
    private int currentPage;
    /**
     * Wrapping in scrollTo happens only when both this and canOverScroll are true.
     */
    boolean loopEnabled;
    private VelocityTracker velocityTracker;
    private int touchSlop;// distance (in pixel) of the minimum sliding
    private int pageWidth;// width of one page including margins
    private boolean scrollEnabled;
    private boolean disallowIntercept;
    boolean canOverScroll;
    /**
     * A drag counts as horizontal when the ratio deltaY/deltaX is below this value.
     */
    private float directionRatio;
    /**
     * These are exclusive limits on drag scrolling, and they apply only when canOverScroll is
     * false.
     */
    private float minScrollX;
    private float maxScrollX;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        int childLeft = paddingLeft;
        final int count = getChildCount();

        for(int i = 0;i < count; i++){
            View view = getChildAt(i);
            if(view.getVisibility() != GONE){
                int width = view.getMeasuredWidth();
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

                int left = childLeft + lp.leftMargin;
                int top = paddingTop + lp.topMargin;
                view.layout(left,top,left+width,top+view.getMeasuredHeight());
                childLeft += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

                // This is overwritten for each visible child, so the last one wins and every page
                // is treated as having its width.
                pageWidth = lp.leftMargin + width + lp.rightMargin;
                lastPageOffset = lp.leftMargin / 2;

            }
        }
        // The count includes GONE children, so hidden pages still widen the scroll range.
        contentWidth = pageWidth * count;

        if (hasLeadingOffset) {
            // Example: with pageWidth 400 and 3 pages, minScrollX is -100 and maxScrollX is
            // 1200-400+100 = 900. Without the leading offset the limits are 0 and 800.
            minScrollX = -(pageWidth >> 2);
            maxScrollX = contentWidth - pageWidth - minScrollX;
        } else {
            minScrollX = 0;
            maxScrollX = contentWidth - pageWidth;
        }
        // After a size change, any running animation is dropped and the view jumps to currentPage
        // at the new width.
        if(changed){
            if(!scroller.isFinished()){
                scroller.abortAnimation();
            }
            // scroll back to the current page
            scrollTo(currentPage * pageWidth, 0);
        }
    }

    /**
     * Requests a new layout pass for the child at the given position.
     * @param position
     */
    public void requestChildLayout(int position){
        View view = getChildAt(position);
        if(view != null){
            view.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);

        final int sizeWidth =  MeasureSpec.getSize(wSpec);
        final int modeWidth = MeasureSpec.getMode(wSpec);
        final int sizeHeight = MeasureSpec.getSize(hSpec);
        final int modeHeight = MeasureSpec.getMode(hSpec);

        // The children must be measured before their sizes are read below.
        measureChildren(wSpec, hSpec);

        final int pageCount = getChildCount();
        if(pageCount == 0){
            setMeasuredDimension(sizeWidth,sizeHeight);
        }else{
            // Unless a dimension is EXACTLY, it is sized from the first child. Example: a 300 px
            // wide child, 3 pages and 10 px of padding on each side give a width of 920.
            final int childWidth = getChildAt(0).getMeasuredWidth();
            final int xpadding = getPaddingLeft() + childWidth*pageCount + getPaddingRight();

            final int childHeight = getChildAt(0).getMeasuredHeight();
            final int ypadding = getPaddingTop() + childHeight + getPaddingBottom();

            setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : xpadding,
                    modeHeight == MeasureSpec.EXACTLY ? sizeHeight : ypadding);
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attr) {
        return new MarginLayoutParams(getContext(), attr);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Scrolls to the page nearest the current scroll position.
     */
    protected void snapToNearestPage() {
        // This rounds to the nearest page. Example: with pageWidth 400, a scrollX of 650 gives
        // (650+200)/400 = 2, and 550 gives 1.
        final int whichPage = (int) (scrollX + pageWidth / 2) / pageWidth;
        scrollToPage(whichPage, true);
    }

    protected void scrollToPage(int whichPage, boolean isSlow) {
        // The target is clamped to the range 0 to childCount-1. If the view already sits exactly
        // on it, nothing moves and currentPage is left unchanged.
        final int index = Math.max(0, Math.min(whichPage, getChildCount() - 1));
        targetPage = index;
        if(scrollX != index * pageWidth){
            int dx = pageWidth * index - scrollX;
            // if it is sliding to the end page, it needs to be offset by a certain amount.
            if (index > 0 && index == getChildCount() - 1) {
                // Example: a last page with a leftMargin of 20 gives a lastPageOffset of 10, so dx
                // shrinks by 20.
                dx -= 2 * lastPageOffset;
            }
            // duration grows with the distance but levels off below about 1.6 seconds
            int duration = (int)(Math.atan(Math.abs(Math.PI*dx/1000)) * 1000);
            scroller.startScroll(scrollX, 0, dx, 0, duration);

            // currentPage changes when the animation starts, so a fling during the animation steps
            // from the new page.
            currentPage = index;
            requestChildLayout(currentPage);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller is running, each frame applies its position and posts another
        // invalidate, which keeps the animation going.
        if(scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(),scroller.getCurrY());
            postInvalidate();
        }
        if(lastScrollX != getScrollX()){
            lastScrollX = getScrollX();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        if (scrollEnabled) {
            if (velocityTracker == null) {
                // The tracker is created lazily here and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(touchEvent);

            final int action = touchEvent.getAction();
            final float x = touchEvent.getX();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    /**
                     * gets fling state if app is sliding through scroller
                     * it will stopping scrolling on scroller and sliding by user
                     */
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    lastTouchX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // STATE_FLING marks a mostly vertical gesture, so its moves are ignored here.
                    if (touchState != STATE_FLING) {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        // Example: going from lastTouchX 300 to x 280 gives deltaX = 20, so the
                        // content scrolls 20 px to the right.
                        int deltaX = (int) (lastTouchX - x);
                        lastTouchX = x;

                        int lastScrollX = getScrollX() + deltaX;
                        // Without over-scroll, a step that would land outside the open range
                        // (minScrollX, maxScrollX) is skipped entirely rather than trimmed.
                        if (canOverScroll || (lastScrollX > minScrollX && lastScrollX < maxScrollX)) {
                            scrollBy(deltaX, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    final VelocityTracker tracker = velocityTracker;
                    // With units of 1000 the velocity is in pixels per second. A finger moving
                    // right faster than 600 px/s goes to the previous page, and the clamp in
                    // scrollToPage absorbs out-of-range targets.
                    tracker.computeCurrentVelocity(1000);
                    int velocityX = (int) tracker.getXVelocity();

                    if (velocityX > 600 && currentPage >= 0) {
                        // if the page slides too fast, the screen can flip quickly.
                        scrollToPage(currentPage - 1, true);
                    } else if (velocityX < -600 && currentPage <= getChildCount() - 1) {
                        scrollToPage(currentPage + 1, true);
                    } else {
                        snapToNearestPage();
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    touchState = STATE_IDLE;
                    break;
            }
        }
        // Returning true even when scrolling is disabled keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent touchEvent) {
        // When this is set, the parent is asked on every event not to intercept.
        if (disallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!scrollEnabled) {
            return false;
        }

        final int action = touchEvent.getAction();

        // Once dragging, every further move is claimed without measuring again.
        if(action == MotionEvent.ACTION_MOVE && touchState == STATE_DRAG){
            return true;
        }
        // View coordinates are used here, the same as in onTouchEvent.
        final float x = touchEvent.getX();
        final float y = touchEvent.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                // A touch-down while the scroller is still animating counts as a drag at once, so
                // the content is caught mid-flight.
                touchState = scroller.isFinished() ? STATE_IDLE : STATE_DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState != STATE_FLING) {
                    float deltaX = Math.abs(lastTouchX - x);
                    float deltaY = Math.abs(lastTouchY - y);

                    // Example: with directionRatio 0.5 and deltaX 20, a deltaY of 8 gives 0.4,
                    // which is a drag, while a deltaY of 15 gives 0.75, which leaves the gesture
                    // to the parent.
                    if(deltaX > touchSlop){
                        if (deltaY/deltaX < directionRatio) {
                            touchState = STATE_DRAG;
                        } else {
                            touchState = STATE_FLING;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState = STATE_IDLE;
                break;
        }
        return touchState == STATE_DRAG;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (canOverScroll && loopEnabled) {
            // Wrapping uses getWidth() rather than the pageWidth field. Example: with a width of
            // 400 and 3 pages, x ≤ -200 gains 1200 and x ≥ 1000 loses 1200.
            final int pageWidth = getWidth();
            final int pageCount = getChildCount();
            final int threshold = -pageWidth / 2;
            if(x <= threshold){
                x += pageWidth * pageCount;
            }else if(x >= pageWidth * pageCount - pageWidth / 2){
                x -= pageWidth * pageCount;
            }
        }
        // The stored values are the positions after wrapping, which the paging math then reads.
        scrollX = x;
        scrollY = y;
        super.scrollTo(x, y);
    }

    /**
     * This is the only constructor, and it passes a null context to ViewGroup.
     */
    protected HomeHorizontalScrollLayout() {
        super(null);
    }
}
