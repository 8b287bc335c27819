/*
 * Horizontal paging container that places its children side by side, one page per view width, and
 * moves between them by drag, fling or method call. Both touch handlers use touchSlop and
 * slopRatio to sort a touch into a horizontal or vertical drag. Horizontal drags scroll the view
 * directly, and on release a Scroller animates to a page chosen from the fling velocity.
 * computeScroll drives that animation frame by frame and reports scroll state, offset and page
 * changes to the optional PageChangeListener. With loop on, the overridden scrollTo wraps the
 * offset past either end, and dispatchDraw paints the last and first pages next to each other so
 * paging seems endless.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class HorizonScrollLayout extends ViewGroup {
    private VelocityTracker velocityTracker;
    private float downX, downY;
    /**
     * Gesture class shared by both touch handlers: 0 undecided, 1 horizontal drag owned by this
     * view, 2 vertical movement left to others.
     */
    private int touchState;
    private Scroller scroller;
    private int currentPage = 0, initialPage = 0;
    private int pageWidth = 0;
    private int contentWidth = 0;
    private int touchSlop;
    private float slopRatio;
    /**
     * Drag bounds are set in onLayout; lastScrollX holds the scroll X last reported to the
     * listener's onScroll.
     */
    private float minScrollX = 0, maxScrollX = 0, lastScrollX = 0;
    private boolean overscrollEnabled;
    /**
     * Last state passed to onScrollStateChanged (0 idle, 1 dragging, 2 animating), kept so each
     * change is reported once.
     */
    private int scrollState;
    private boolean touchEnabled = true, parentDisallowIntercept = false;
    private PageChangeListener pageListener;
    /**
     * Page an animation is heading to, or -999 when there is none; dispatchDraw treats -999 with
     * no drag as resting on currentPage.
     */
    private int targetPage;

    public HorizonScrollLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
        currentPage = initialPage;
        overscrollEnabled = false;

        touchSlop = 24;
        slopRatio = 0.577f;

        minScrollX = 0;
        maxScrollX = 0;
        lastScrollX = 0;
        pageListener = null;
        scrollState = 0;
        targetPage = -999;
        // The platform's scaled touch slop replaces the 24 assigned above; a finger must move
        // farther than this horizontally before a gesture is classified.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public HorizonScrollLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        scroller = new Scroller(context);
        currentPage = initialPage;
        overscrollEnabled = false;
        touchSlop = 24;
        slopRatio = 0.577f;
        minScrollX = 0;
        maxScrollX = 0;
        lastScrollX = 0;
        pageListener = null;
        scrollState = 0;
        targetPage = -999;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public HorizonScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        scroller = new Scroller(context);
        currentPage = initialPage;
        overscrollEnabled = false;
        touchSlop = 24;
        slopRatio = 0.577f;
        minScrollX = 0;
        maxScrollX = 0;
        lastScrollX = 0;
        pageListener = null;
        scrollState = 0;
        targetPage = -999;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setOverscrollEnabled(boolean b) {
        overscrollEnabled = b;
    }

    /**
     * Threshold on |dy|/|dx| below which a movement counts as horizontal; larger values accept
     * steeper diagonal drags.
     */
    public void setSlopRatio(float slope) {
        slopRatio = (float) slope;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right from the left padding, each offset by its margins, and
        // GONE children take no room.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            child.layout(left + lp.leftMargin, top + lp.topMargin, left
                    + childWidth + lp.leftMargin, top
                    + child.getMeasuredHeight() + lp.topMargin);
            left = left + child.getMeasuredWidth() + lp.leftMargin
                    + +lp.rightMargin;
        }

        // Page width is the view width, and content width counts every child, GONE ones included.
        // Example: width 1000 with 3 children gives content 3000 and a drag range of 0..2000, or
        // -250..2250 with overscroll, since pageWidth >> 2 is a quarter page.
        pageWidth = getWidth();
        contentWidth = pageWidth * count;
        if (overscrollEnabled) {
            minScrollX = -(pageWidth >> 2);
            maxScrollX = contentWidth - pageWidth - minScrollX;
        } else {
            minScrollX = 0;
            maxScrollX = contentWidth - pageWidth;
        }

        // After a size change the old offset no longer falls on a page boundary, so any animation
        // is dropped and the view is realigned to currentPage at the new width.
        if (changed) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            scrollTo(currentPage * getWidth(), 0);
        }
    }

    /**
     * getChildAt returns null for an index out of range, and then nothing happens.
     */
    public void requestChildLayout(int pos) {
        View v = getChildAt(pos);
        if (v != null)
            v.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Size comes from the first child alone: width is its width times the child count plus
        // horizontal padding, height is its height plus vertical padding, and an EXACTLY spec
        // overrides either.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            int width = getChildAt(0).getMeasuredWidth() * count
                    + getPaddingLeft() + getPaddingRight();
            int height = getChildAt(0).getMeasuredHeight() + getPaddingTop()
                    + getPaddingBottom();
            setMeasuredDimension(
                    (measureWidthMode == MeasureSpec.EXACTLY) ? measureWidth
                            : width,
                    (measureHeightMode == MeasureSpec.EXACTLY) ? measureHeight
                            : height);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Rounds scrollX, the value recorded by the overridden scrollTo, to the closest page: with
     * width 1000, scrollX 600 gives (600+500)/1000 = 1 and 400 gives 0; snapToPage clamps negative
     * results to 0.
     */
    protected void snapToNearestPage() {
        int width = getWidth();
        int page = (scrollX + width / 2) / width;
        snapToPage(page, true);
    }

    protected void snapToPage(int page, boolean real) {
        // The requested page is clamped into 0..childCount-1; the listener hears onPageSelected
        // only when real is true and the page differs from currentPage.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        targetPage = page;
        if (real && (pageListener != null) && (currentPage != page)) {
            pageListener.onPageSelected(page);
        }
        currentPage = page;
        // When already resting on the page, no animation is started.
        if (scrollX != getWidth() * page) {
            // Duration is 1000 * atan(|π·delta/1000|) ms, so it grows with distance but stays
            // below about 1571 ms: a 100 px move takes about 304 ms and a 1080 px move about 1284
            // ms.
            int delta = getWidth() * page - scrollX;
            double duration = Math.abs((Math.PI * delta) / 1000);
            scroller.startScroll(scrollX, 0, delta, 0,
                    (int) (1000 * Math.atan(duration)));
            currentPage = page;
            requestChildLayout(currentPage);
            invalidate();
        }
    }

    /**
     * Animates to the last page for loop paging's wrap from the first page; onPageSelected fires
     * whenever the view is not already there, with no check against currentPage.
     */
    protected void scrollToLastPage() {
        int page = getChildCount();
        if (page != 0) {
            page--;
            targetPage = page;
            if (scrollX != getWidth() * page) {
                if (pageListener != null) {
                    pageListener.onPageSelected(page);
                }
                // Example with width 1000 and 3 pages: scrollX -200 jumps to 2800, then delta 2000
                // - 2800 = -800 slides back to the last page. wrapAllowed is lowered around the
                // jump so the overridden scrollTo does not wrap 2800 straight back to -200.
                if (scrollX < 0) { // scrolled left of the first page
                    if (scrollX > 0 - getWidth() / 2) {
                        // move to the same offset behind the last page
                        scrollX = getWidth() * getChildCount() + scrollX;
                        wrapAllowed = false;
                        scrollTo(scrollX, scrollY);
                        wrapAllowed = true;
                    }
                }
                int delta = (1) * scrollX - getWidth() * page;
                delta = 0 - delta;
                double quart = Math.abs((Math.PI * delta) / 1000);
                scroller.startScroll(scrollX, 0, delta, 0,
                        (int) (1000 * Math.atan(quart)));
                currentPage = targetPage;
                requestChildLayout(currentPage);
                invalidate();
            }
        }
    }

    /**
     * Mirror of scrollToLastPage for the wrap from the last page to the first: an offset past the
     * last page is moved to the equal offset before page 0, so the animation ends at 0.
     */
    protected void scrollToFirstPage() {
        targetPage = 0;
        int page = 0;
        if (scrollX != 0) {
            if ((pageListener != null)) {
                pageListener.onPageSelected(page);
            }
            // Example with width 1000 and 3 pages: scrollX 2300 passes 2300 > 1999 and 2300 <
            // 2500, becomes -700, and delta 0 - (-700) = 700 scrolls forward to 0.
            if (scrollX > (getChildCount() - 1) * getWidth() - 1) { // scrolled
                                                                    // past the
                                                                    // last page
                if (scrollX < (getChildCount() * getWidth() - getWidth() / 2)) {
                    // move to the same offset before the first page
                    scrollX = scrollX - getChildCount() * getWidth();
                    wrapAllowed = false; // no wrapping in the scrollTo() call
                                         // below
                    scrollTo(scrollX, scrollY);
                    wrapAllowed = true;
                }
            }
            int delta = (1) * scrollX - getWidth() * page;
            delta = 0 - delta;
            double quart = Math.abs((Math.PI * delta) / 1000);
            scroller.startScroll(scrollX, 0, delta, 0,
                    (int) (1000 * Math.atan(quart)));
            currentPage = targetPage;
            requestChildLayout(currentPage);
            invalidate();
        }
    }

    /**
     * From the last page this always goes to page 0, whether or not loop is set.
     */
    public void scrollToNextPage() {
        if (currentPage < getChildCount() - 1) {
            scrollToPage(currentPage + 1, true);
        } else {
            scrollToFirstPage();
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the Scroller has a frame to apply; each frame goes
        // through the overridden scrollTo, and a posted redraw makes this run again until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if ((pageListener != null)) {
                if (!scroller.isFinished()) {
                    if (scrollState != 2) {
                        pageListener.onScrollStateChanged(2, currentPage);
                        scrollState = 2;
                    }
                } else {
                    if (scrollState != 0) {
                        pageListener.onScrollStateChanged(0, currentPage);
                        scrollState = 0;
                    }
                    targetPage = -999;
                }
            }
        } else if (((pageListener != null) && (scrollState != 1))
                && (touchState == 1)) {
            pageListener.onScrollStateChanged(1, currentPage);
            scrollState = 1;
        }

        // onScroll is sent only when the scroll X has moved since the previous call, and carries
        // the current scroll X and the content width.
        if (lastScrollX != this.getScrollX()) {
            lastScrollX = this.getScrollX();
            if (pageListener != null) {
                pageListener.onScroll(this, getScrollX(), contentWidth);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, every event is consumed and ignored.
        if (!touchEnabled) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction();
        float x = event.getX();

        switch (action) {
        // Touching down stops any running page animation, so the finger takes over from the
        // current offset.
        case MotionEvent.ACTION_DOWN:
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            downX = x;
            downY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // A gesture not yet classified is classified here the same way as in
            // onInterceptTouchEvent: once |dx| exceeds touchSlop, |dy|/|dx| below slopRatio means
            // horizontal.
            if (touchState == 0) {
                float deTaX = Math.abs(downX - x);
                float deTaY = Math.abs(downY - event.getY());
                if (deTaX > touchSlop) {
                    touchState = (deTaY / deTaX < slopRatio) ? 1 : 2;
                }
            }
            if (touchState == 1) {
                // The parent is asked not to intercept, so it cannot take over the horizontal
                // drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // downX moves to the current X so each event scrolls only by the distance since
                // the previous one; the step is skipped if it would land on or beyond the drag
                // bounds, unless loop is on.
                int detaX = (int) (downX - x);
                downX = x;

                int change = this.getScrollX() + detaX;
                if (loop || (change > minScrollX && change < maxScrollX)) {
                    scrollBy(detaX, 0);
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Velocity is in pixels per second, and a positive value means the finger moved right,
            // which pages backwards. Past 600 either way, the fling picks the neighbouring page;
            // otherwise the nearest page wins. With loop on, flinging beyond an end wraps around;
            // without it, snapToPage clamps, so a backward fling on page 0 stays on 0.
            VelocityTracker tracker = velocityTracker;
            tracker.computeCurrentVelocity(1000);
            int tempVelocity = (int) tracker.getXVelocity();
            if ((tempVelocity > 600) && (currentPage >= 0)) {
                int prevPage = currentPage - 1;
                if (loop && prevPage < 0) {
                    scrollToLastPage();
                } else {
                    snapToPage(prevPage, true);
                }
            } else if ((tempVelocity < -600)
                    && (currentPage <= getChildCount() - 1)) {
                int nextPage = currentPage + 1;
                if (loop && nextPage > getChildCount() - 1) {
                    scrollToFirstPage();
                } else {
                    snapToPage(nextPage, true);
                }
            } else {
                snapToNearestPage();
            }
            // The tracker is recycled and dropped, so the next gesture obtains a fresh one.
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            touchState = 0;
            break;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentDisallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!touchEnabled)
            return false;
        int action = ev.getAction();
        // Once a horizontal drag is under way, every move is intercepted without reclassifying it.
        if ((action == MotionEvent.ACTION_MOVE) && (touchState == 1))
            return true;
        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = y;
            // A touch that lands during an animation counts as a horizontal drag at once, so the
            // page can be caught mid-flight.
            touchState = scroller.isFinished() ? 0 : 1;
            break;
        case MotionEvent.ACTION_MOVE:
            // A movement already judged vertical is not reclassified within the same gesture.
            if (touchState != 2) {
                float deTaX = Math.abs(downX - x);
                float deTaY = Math.abs(downY - y);
                if (deTaX > touchSlop) {
                    float scrollAngle = deTaY / deTaX;
                    if (scrollAngle < slopRatio) {
                        touchState = 1;
                    } else {
                        touchState = 2;
                    }
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            touchState = 0;
            break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent.
        return touchState == 1;
    }

    public void scrollToPage(int page, boolean real) {
        snapToPage(page, real);
    }

    public void setPageListener(PageChangeListener listener) {
        pageListener = listener;
    }

    /**
     * computeScroll passes the current scroll X and the content width as onScroll's second and
     * third arguments, and the states 0, 1 and 2 to onScrollStateChanged.
     */
    public interface PageChangeListener {
        abstract void onScroll(View view, float delta, float gestureDuration);

        abstract void onPageSelected(int position);

        abstract void onScrollStateChanged(int scrollState, int currentPage);

    }

    /**
     * Copy of the last x and y given to scrollTo; the snap and page methods read it in place of
     * getScrollX.
     */
    int scrollX, scrollY;

    @Override
    public void scrollTo(int x, int y) {
        // Example with width 1000 and 3 pages: x -600 becomes 2400 and x 2600 becomes -400, so an
        // offset half a page past one end is moved next to the other end.
        if (loop && wrapAllowed) {
            // when we scroll we have to check for whether we're on the first
            // or last page
            int pageWidth = getWidth();
            int pageCount = getChildCount();
            if (x <= -pageWidth / 2) // 还差半屏就显示第一页功能时直接让其显示最后一页
                x += pageWidth * pageCount;
            else if (x >= pageWidth * pageCount - pageWidth / 2) // 还差半屏就显示最后一页功能时显示第一页
                x -= pageWidth * pageCount;
        }
        // The fields are set to the wrapped values, the same ones handed to the parent.
        scrollX = x;
        scrollY = y;
        super.scrollTo(x, y);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * loop turns on wrap-around paging; the wrap methods briefly lower wrapAllowed to place the
     * offset without scrollTo wrapping it again.
     */
    boolean loop = false;
    boolean wrapAllowed = true;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // In loop mode the children are drawn here instead of by super.dispatchDraw, so pages
        // beyond either end can be shown by translating the canvas.
        if (loop && (currentPage < getChildCount() && currentPage >= 0)) {
            // when we're not animating or dragging
            if (touchState != 1 && targetPage == -999) {
                // just draw this frameLayout
                drawChild(canvas, getChildAt(currentPage), getDrawingTime());
            } else {
                long drawingTime = getDrawingTime();
                // else lets draw the previous/next frameLayouts as well
                int screenWidth = getWidth();
                // leftEdge is the scroll position measured in pages: with width 1000, scrollX 2300
                // gives 2.3, so page 2 is drawn in place and page 0 is shifted right by 3000 to
                // fill 3000..4000.
                float leftEdge = (float) getScrollX() / screenWidth;
                int childCount = getChildCount();
                int leftScreen, rightScreen;

                boolean reverseRight = true;
                // A negative edge, such as -0.4 at scrollX -400, means the last page shows on the
                // left: it is drawn shifted left by the content width to cover -1000..0, and page
                // 0 is drawn in place.
                if (leftEdge < 0) {
                    leftScreen = childCount - 1;
                    rightScreen = 0;

                    reverseRight = false;
                } else {
                    leftScreen = Math.min((int) leftEdge, childCount - 1);
                    rightScreen = (leftScreen + 1) % childCount;
                }
                if (isValidPage(leftScreen)) {
                    if (rightScreen == 0 && !reverseRight) {
                        // scrolled left of the first page: draw the last
                        // page in front of it
                        int scrollX = childCount * screenWidth;
                        canvas.translate(-scrollX, 0);
                        drawChild(canvas, getChildAt(leftScreen), drawingTime);
                        canvas.translate(scrollX, 0);
                    } else {
                        drawChild(canvas, getChildAt(leftScreen), drawingTime);
                    }
                }

                // The right page is drawn only when the edge sits more than 0.01 page away from
                // the left page's index.
                boolean doubleLeft = Math.abs(leftEdge - leftScreen) > 0.01;
                if (doubleLeft && isValidPage(rightScreen)) {
                    // scrolled past the last page: draw the first page
                    // behind it
                    if (rightScreen == 0 && reverseRight) {
                        int scrollX = childCount * screenWidth;
                        canvas.translate(scrollX, 0);
                        drawChild(canvas, getChildAt(rightScreen), drawingTime);
                        canvas.translate(-scrollX, 0);
                    } else {
                        drawChild(canvas, getChildAt(rightScreen), drawingTime);
                    }
                }
            }
        } else {
            super.dispatchDraw(canvas);
        }
    }

    private boolean isValidPage(int pageIndex) {
        return pageIndex >= 0 && pageIndex < getChildCount();
    }
}
