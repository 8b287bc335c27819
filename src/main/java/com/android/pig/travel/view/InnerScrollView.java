/*
 * ScrollView that reports itself active once scrolled away from the top, and moves by offsets
 * given through the Selectable interface. Its scrollTo ignores every request to scroll to y 0, and
 * logs sizes and offsets after each scroll it applies.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.android.pig.travel.util.Logger;

public class InnerScrollView extends ScrollView implements Selectable {
    protected InnerScrollView() {
        super(null);
    }

    public InnerScrollView(Context context) {
        super(context);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean isActive() {
        // Active means any vertical offset other than zero.
        return this.getScrollY() != 0;
    }

    @Override
    public void setPosition(int position) {
        // The given position is subtracted from the current offset: scrollY 300 with position 100
        // scrolls to 200, while a result of exactly 0 is dropped by scrollTo.
        this.scrollTo(getScrollX(), getScrollY() - position);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y == 0)
            return;

        View view = getChildAt(0);
        super.scrollTo(x, y);
        Logger.log(getHeight()+ "|" + view.getHeight() + "|" + x + "|" + y+ "|" + getScrollY());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
