/*
 * Shows an order-list tab with a title whose color follows the selected state and a red hint dot
 * that can be shown or hidden.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class OrderListTabView extends FrameLayout {

    private TextView titleView;

    private ColorStateList titleColor;

    private ImageView redHint;

    public OrderListTabView(Context context, String title) {
        super(context);
        initView();
        setTitle(title);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_list_custom_tab_view, this, true);
        titleView = (TextView) findViewById(R.id.tab_view_title);
        redHint = (ImageView) findViewById(R.id.tab_view_red_hint);
        // The title uses text_color_333 normally and color_21 when the tab is selected.
        titleColor = createColorStateList(getContext().getResources().getColor(R.color.text_color_333), getContext().getResources().getColor(R.color.color_21));
        titleView.setTextColor(titleColor);
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showRedHint() {
        // isShown is also false when an ancestor is hidden or the view is detached, so this may
        // set VISIBLE on a dot that is already VISIBLE.
        if (!redHint.isShown()) {
            redHint.setVisibility(VISIBLE);
        }
    }

    public void hideRedHint() {
        // INVISIBLE also counts as not GONE here, so an invisible dot is switched to GONE.
        if (redHint.getVisibility() != GONE) {
            redHint.setVisibility(GONE);
        }
    }

    private static ColorStateList createColorStateList(int normalColor, int selectedColor) {
        // A ColorStateList uses the first state set that matches, and EMPTY_STATE_SET matches
        // every state. SELECTED_STATE_SET must therefore come first, or the selected color would
        // never be used.
        return new ColorStateList(new int[][]{
                SELECTED_STATE_SET,
                EMPTY_STATE_SET
        }, new int[]{selectedColor, normalColor});
    }
}
