/*
 * A ScrollView that decides per gesture whether a drag belongs to it or to its children. It turns
 * its own vertical drags either into a timed animation between scroll offset 0 and maxScroll, or
 * into position updates for a Selectable listener. onInterceptTouchEvent splits gestures by their
 * dominant direction, and onTouchEvent handles the moves it claims. SmoothScroller, posted through
 * animateScroll, moves the content frame by frame and clears the shared animating flag when it
 * arrives.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ScrollView;

import com.android.pig.travel.util.Logger;

public final class OutterScrollView extends ScrollView {
    private float lastTouchX;
    private float lastTouchY;
    private float totalTouchDy;
    private float totalTouchDx;

    private float totalInterceptDx;
    private float totalInterceptDy;
    private float lastInterceptX;
    private float lastInterceptY;
    private float totalAbsDx;
    private float totalAbsDy;

    private int touchSlop;
    private int maxScroll;
    /**
     * Set when a SmoothScroller is posted and cleared by it on arrival. While it is set, move
     * events start no other animation.
     */
    private volatile boolean animating;
    private Selectable scrollListener;

    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                totalInterceptDx = totalInterceptDy = 0;
                totalAbsDx = totalAbsDy = 0;
                lastInterceptX = ev.getX();
                lastInterceptY = ev.getY();
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                totalTouchDx = totalTouchDy = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                totalAbsDx += Math.abs(x - lastInterceptX);
                totalAbsDy += Math.abs(y - lastInterceptY);

                totalInterceptDx += (x - lastInterceptX);
                totalInterceptDy += (y - lastInterceptY);
                lastInterceptX = x;
                lastInterceptY = y;
                // Once either accumulated absolute travel passes touchSlop, a horizontal or equal
                // path is left to the children and a mostly vertical one is claimed. For example,
                // moves of (3,1) then (4,2) with touchSlop 6 give 7 against 3 and return false.
                // Until the slop is passed, the ScrollView's own decision applies.
                if (totalAbsDx > touchSlop || totalAbsDy > touchSlop) {
                    if (totalAbsDx >= totalAbsDy) {
                        //外层不拦截
                        return false;
                    } else if (totalAbsDx < totalAbsDy) {
                        //外层拦截
                        return true;
                    }
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        final int action = ev.getAction();
        float positionX = ev.getX();
        float positionY = ev.getY();
        int deltaY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = positionX;
                lastTouchY = positionY;
                totalTouchDy = totalTouchDx = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                totalTouchDx += (positionX - lastTouchX);
                totalTouchDy += (positionY - lastTouchY);
                deltaY = (int) (positionY - lastTouchY);
                lastTouchX = positionX;
                lastTouchY = positionY;
                if (!animating) {
                    if (deltaY < 0) {
                        //上滑
                        Logger.log("getScrollY|" + getScrollY() + "|" + deltaY);
                        // At or past maxScroll, upward moves go to the listener as raw deltas.
                        // Below it, an upward move starts the animation toward maxScroll.
                        if (getScrollY() >= maxScroll && scrollListener != null) {
                            scrollListener.setPosition(deltaY);
                        } else {
                            animateScroll(true);
                        }
                    } else if (deltaY >= 0) {
                        //下滑
                        if (scrollListener != null) {
                            // Downward moves go to the listener while it reports active; otherwise
                            // the content animates back to offset 0.
                            if (scrollListener.isActive()) {
                                scrollListener.setPosition(deltaY);
                            } else {
                                animateScroll(false);
                            }
                        } else {
                            animateScroll(false);
                        }
                    }
                }
                // Moves are never passed on to the ScrollView itself
                return consumed;
            case MotionEvent.ACTION_UP:
                break;
            default:
        }
        // Down, up and other actions reach the ScrollView's own handling.
        if (!consumed) {
            consumed = super.onTouchEvent(ev);
        }
        return consumed;
    }

    /**
     * A positive distance lowers the scroll offset, moving the view back toward the top of the
     * content.
     */
    private void scrollContentBy(final int distance) {
        final int oldX = getScrollX();
        final int oldY = getScrollY();
        scrollTo(oldX, oldY - distance);
    }

    /**
     * The scroller runs from the view's message queue. The animating check keeps a second one from
     * being queued.
     */
    private void animateScroll(final boolean scrollUp) {
        if (!animating) {
            post(new SmoothScroller(scrollUp));
            animating = true;
        }
    }

    /**
     * Protected no-argument constructor.
     */
    protected OutterScrollView() {
        super(null);
    }

    public OutterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once per post and reposts itself until the target offset is reached.
     */
    private class SmoothScroller implements Runnable {
        private long startTime = -1;
        private long duration = 250L;
        private int lastDelta = 0;
        private Interpolator interpolator = new DecelerateInterpolator();
        private boolean scrollUp = true;

        public SmoothScroller(boolean scrollUp) {
            this.scrollUp = scrollUp;
        }

        @Override
        public void run() {
            int delta = 0;
            // The first run only records the start time, so movement begins on the second frame.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Maps elapsed time onto 0..1000 over 250 ms and clamps it. For example, 125 ms
                // gives 500, the decelerate curve turns 0.5 into 0.75, and delta becomes three
                // quarters of maxScroll.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                final float scrollDegree = interpolator.getInterpolation(normalizedTime / 1000f);
                delta = Math.round((scrollDegree * maxScroll));
                // Both branches set an absolute offset. Going up, the scroll position becomes
                // delta. Going down, it becomes maxScroll minus delta, so with maxScroll 200 and
                // delta 150 the content sits at 50.
                if (scrollUp) {
                    lastDelta = delta - getScrollY();
                    scrollContentBy(-lastDelta);
                } else {
                    lastDelta = delta - (maxScroll - getScrollY());
                    scrollContentBy(lastDelta);
                }
            }

            // Keep going if there's more to do..
            if ((scrollUp && getScrollY() >= maxScroll) || (!scrollUp && getScrollY() <= 0)) {
                removeCallbacks(this);
                animating = false;
            } else {
                post(this);
            }
        }
    }

}
