/*
 * A ViewPager that catches IllegalArgumentException from the base touch handling and treats that
 * event as unhandled instead of letting it crash the app.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EightPigViewPager extends ViewPager {
    public EightPigViewPager(Context context) {
        super(context);
    }

    public EightPigViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // When the exception occurs, the stack trace is printed and false is returned, so the
            // event is not consumed.
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // Returning false here means the pager does not intercept, which leaves the gesture to
            // its children.
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }
}
