package com.android.pig.travel.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager for full-screen images: an EightPigViewPager, so a zoomed photo's touch errors don't crash
 * it, set up through page-named methods.
 */
public class TXViewPager extends EightPigViewPager {

    public TXViewPager(Context context) {
        super(context);
    }

    public TXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
    }

    public void setCurrentPage(int index) {
        setCurrentItem(index, false);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
