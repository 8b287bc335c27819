/*
 * A ListView that measures itself at the full height of its content, so every item shows inside a
 * scrolling parent. setAdapter also keeps a reference to the adapter when it implements the marker
 * interface ScrollAdapter.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewForScrollView extends ListView{

    private ScrollAdapter scrollAdapter;
    private boolean scrollable = true;

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Marker interface with no methods; setAdapter uses it to decide whether to record the
     * adapter.
     */
    public interface ScrollAdapter{
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An AT_MOST spec with the largest size a MeasureSpec can hold lets the list measure every
        // item, not just a screenful.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Adapters that do not implement ScrollAdapter are still set, but they are not recorded.
        if (adapter instanceof ScrollAdapter){
            scrollAdapter = (ScrollAdapter) adapter;
        }
    }
}
