package com.android.pig.travel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a scrollable view and lets the user pull past its start or end, as mode allows. The whole
 * container scrolls with the pull (negative offsets past the start, positive past the end);
 * subclasses react through onPulled and onPullReleased.
 */
public abstract class TXScrollViewBase extends LinearLayout {

    /** Which edges may be pulled. */
    public enum Mode {
        NONE, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** The edge the current pull started from. */
    public enum ScrollState {
        ScrollState_FromStart, ScrollState_FromEnd
    }

    public enum Orientation {
        SCROLL_DIRECTION_VERTICAL
    }

    /** Pulled distance is divided by this, so the content follows the finger at half speed. */
    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION = 200;

    protected Mode mode;
    protected Orientation orientation;
    protected View refreshableView;
    protected ScrollState scrollState;
    /** Pulling is accepted only while this is set. */
    protected boolean scrollEnabled = true;
    /** Set while a smooth scroll runs; touches then start no pull. */
    protected boolean ignoreScroll = false;

    private final int touchSlop;
    private float initialMotion;
    private float lastMotion;
    private boolean beingDragged = false;
    private ValueAnimator scrollAnimator;

    /** Told when the container's smooth scroll has ended. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public TXScrollViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, Orientation.SCROLL_DIRECTION_VERTICAL, Mode.PULL_FROM_START);
    }

    public TXScrollViewBase(Context context, Orientation orientation, Mode mode) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, orientation, mode);
    }

    private void init(Context context, Orientation orientation, Mode mode) {
        setOrientation(VERTICAL);
        this.orientation = orientation;
        this.mode = mode;
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract View createRefreshableView(Context context);

    protected abstract boolean isAtStart();

    protected abstract boolean isAtEnd();

    /** Whether a pull may start from this edge. */
    protected boolean canPull(ScrollState state) {
        if (state == ScrollState.ScrollState_FromStart) {
            return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
        }
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    /** Called on each move of a pull with the container's new offset. */
    protected abstract void onPulled(int offset);

    /** Called when the finger leaves after a pull. */
    protected abstract void onPullReleased();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled || ignoreScroll || mode == Mode.NONE) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotion = lastMotion = ev.getY();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float diff = ev.getY() - lastMotion;
            if (Math.abs(diff) > touchSlop) {
                if (diff > 0 && canPull(ScrollState.ScrollState_FromStart) && isAtStart()) {
                    scrollState = ScrollState.ScrollState_FromStart;
                    beingDragged = true;
                } else if (diff < 0 && canPull(ScrollState.ScrollState_FromEnd) && isAtEnd()) {
                    scrollState = ScrollState.ScrollState_FromEnd;
                    beingDragged = true;
                }
                if (beingDragged) {
                    lastMotion = ev.getY();
                }
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled || mode == Mode.NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. over an empty list.
                initialMotion = lastMotion = ev.getY();
                return isAtStart() || isAtEnd();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && !ignoreScroll) {
                    onInterceptTouchEvent(ev);
                }
                if (beingDragged) {
                    lastMotion = ev.getY();
                    int offset;
                    if (scrollState == ScrollState.ScrollState_FromStart) {
                        offset = Math.round(Math.min(initialMotion - lastMotion, 0) / FRICTION);
                    } else {
                        offset = Math.round(Math.max(initialMotion - lastMotion, 0) / FRICTION);
                    }
                    scrollToOffset(offset);
                    onPulled(offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    onPullReleased();
                    return true;
                }
                break;
        }
        return false;
    }

    public void scrollToOffset(int offset) {
        scrollTo(0, offset);
    }

    public void smoothScrollToOffset(int offset) {
        smoothScrollTo(offset, null);
    }

    /**
     * Scrolls the container to offset, then tells the listener (when given).
     */
    protected void smoothScrollTo(int offset, final OnRefreshListener listener) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        ignoreScroll = true;
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), offset);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollToOffset((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ignoreScroll = false;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        scrollAnimator.start();
    }
}
