/*
 * Draws one centered title cell of a filter menu. The title is red when the cell is selected and
 * the secondary text color otherwise.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class FilterMenuItemView extends LinearLayout {

    private TextView titleView;

    public FilterMenuItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.layout_filter_menu_item, this);

        titleView = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * The selected state is not stored; only the text color records it, so callers must track
     * which cells are selected.
     */
    public void setSelectedState(boolean isSelected) {
        int colorResId = isSelected ? R.color.app_red : R.color.secondary_text_color;
        titleView.setTextColor(getContext().getResources().getColor(colorResId));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
