/*
 * Tracks which tab is selected: a click on a tagged view selects it, clears the previous
 * selection, stores the tag's text and then notifies the listener.
 */
package com.android.pig.travel.view;

import android.view.View;
import android.widget.LinearLayout;

public class BottomTabBar extends LinearLayout implements View.OnClickListener {
    private String tag;
    private View selectedView;
    private OnTabClickListener listener;

    protected BottomTabBar() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored entirely, with no selection change and no callback.
        if (v.getTag() == null) {
            return;
        }
        selectTab(v);
        if (listener != null) {
            listener.onTabClick(v);
        }
    }

    private void selectTab(View v) {
        // Clicking the tab that is already selected changes nothing here, but onClick still
        // notifies the listener.
        if (v == null || selectedView == v) {
            return;
        }
        v.setSelected(true);
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = v;
        // The tag is stored as a string; onClick has already checked that it is non-null.
        tag = selectedView.getTag().toString();
    }

    public interface OnTabClickListener {
        void onTabClick(View v);
    }
}
