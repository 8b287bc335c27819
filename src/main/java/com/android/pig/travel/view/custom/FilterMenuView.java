/*
 * Lays out filter menu cells side by side with equal widths. addItem creates a FilterMenuItemView,
 * adds it to the inflated container and appends it to items. Because both happen together, the
 * position in items matches the cell's order on screen. A click reports that position through the
 * single ItemSelectListener, and setItemTitle and setItemSelected use the same positions, ignoring
 * any out of range. Selecting one cell never clears another, so the caller decides which cells
 * show as selected.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.pig.travel.util.DisplayUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;

public class FilterMenuView extends RelativeLayout {

    private LinearLayout container;
    /**
     * The index of a cell in this list is the index passed to onItemSelected and accepted by the
     * setters.
     */
    private ArrayList<FilterMenuItemView> items = new ArrayList<>();
    private ItemSelectListener listener;

    public FilterMenuView(Context context) {
        super(context);
        initView(context);
    }

    public FilterMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_filter_banner_view, this);
        container = (LinearLayout) findViewById(R.id.container);
    }

    /**
     * 额外添加菜单项
     */
    public void addItem(String title) {
        FilterMenuItemView item = new FilterMenuItemView(getContext());
        item.setTitle(title);
        // The layout params are created before items.add below, because createItemParams checks
        // items.size() to tell the first cell from later ones.
        item.setLayoutParams(createItemParams());
        item.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        container.addView(item);

        items.add(item);
        item.setOnClickListener(v -> {
            if (listener != null) {
                // The index is looked up at click time, and the listener is read then too, so a
                // listener set after the items were added still receives their clicks.
                int index = items.indexOf(((FilterMenuItemView) v));
                listener.onItemSelected(index);
            }
        });
    }

    private LinearLayout.LayoutParams createItemParams(){
        // A width of 0 with weight 1 splits the container width evenly. With 3 cells each gets a
        // third, less the 1dp gaps.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        // Only cells after the first get a 1dp left margin, which leaves a thin divider line
        // between neighbours and none at the left edge.
        if(items.size() > 0) {
            params.leftMargin = DisplayUtils.dp2px(1.0F);
        }
        return params;
    }

    public void setItemTitle(int index, String title) {
        if (index >= 0 && index < items.size()) {
            items.get(index).setTitle(title);
        }
    }

    public void setItemSelected(int index, boolean isSelected){
        if(index >= 0 && index < items.size()){
            items.get(index).setSelectedState(isSelected);
        }
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener{
        void onItemSelected(int index);
    }

}
