/*
 * Tab strip that lays out one equal-width text tab per title and draws a colored underline beneath
 * the current page. setTitles must run before the first layout, because onSizeChanged divides the
 * width by the tab count. A pager feeds onPageScrolled to slide the line, selectTab recolors the
 * chosen and previous tabs, and a tap notifies the OnTabClickListener before selecting.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleViewPagerIndicator extends LinearLayout {

    private Paint paint;
    /**
     * Horizontal pixel position of the underline's left end, set by onPageScrolled and applied in
     * dispatchDraw.
     */
    private float offset;
    private int tabCount;
    private int tabWidth;
    /**
     * Used for both the underline paint and the selected tab's text color.
     */
    private int indicatorColor = 0xE5FF5F69;
    private String[] titles;
    /**
     * -1 means no tab is selected yet, so selectTab has no previous tab to reset.
     */
    private int currentIndex = -1;
    private OnTabClickListener listener;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(9);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // tabWidth is only recomputed here, so it is the underline length for the latest measured
        // width.
        tabWidth = w / tabCount;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        tabCount = titles.length;
        addTabViews();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the underline on top of the tab text, two pixels above
        // the bottom edge.
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(offset, getHeight() - 2);
        canvas.drawLine(0, 0, tabWidth, 0, paint);
        canvas.restore();
    }

    public void onPageScrolled(int position, float positionOffset) {
        // Integer width per tab times the fractional page: width 1080 with 3 tabs, position 1 and
        // offset 0.5 gives 360 * 1.5 = 540.
        offset = getWidth() / tabCount * (position + positionOffset);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void addTabViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        int size = titles.length;
        // A weight sum equal to the count, with weight 1 per tab, gives every tab the same width.
        setWeightSum(size);
        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            tv.setText(titles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setLayoutParams(lp);
            tv.setTag(i);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    onTabClick(index);
                }
            });
            addView(tv);
        }
    }

    public void selectTab(int index) {
        if (currentIndex == index) {
            return;
        }
        onPageScrolled(index, 0);
        TextView textView = (TextView) getChildAt(index);
        textView.setTextColor(indicatorColor);

        if (currentIndex != -1) {
            textView = (TextView) getChildAt(currentIndex);
            textView.setTextColor(0xFF999999);
        }
        currentIndex = index;
    }

    private void onTabClick(int index) {
        // The listener fires only for a change of tab; tapping the current tab again does nothing
        // more, because selectTab returns early.
        if (currentIndex != index && listener != null) {
            listener.onTabSelected(index);
        }
        selectTab(index);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabSelected(int index);
    }
}
