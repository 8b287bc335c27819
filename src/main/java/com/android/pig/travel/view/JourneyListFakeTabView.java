/*
 * Bar shown in a list with a destination title and sort and filter tabs; taps on the two tabs are
 * forwarded to a single OnTabClickListener. The title setters only change text. The highlight
 * methods recolour the sort or filter label to a fixed colour, and no method here restores the
 * first colour.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class JourneyListFakeTabView extends LinearLayout implements View.OnClickListener {

    private View sortView;
    private View filterView;
    private TextView destinationTitle;
    private TextView sortTitle;
    private TextView filterTitle;
    private OnTabClickListener listener;

    public JourneyListFakeTabView(final Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // AbsListView layout params let the bar be added to a list, at full width and wrap-content
        // height.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.journey_list_fake_filter_view, this);

        sortView = findViewById(R.id.journey_list_fake_sort);
        filterView = findViewById(R.id.journey_list_fake_filter);
        // This view handles the clicks of both tabs itself and routes them by view id in onClick.
        sortView.setOnClickListener(this);
        filterView.setOnClickListener(this);

        destinationTitle = (TextView) findViewById(R.id.journey_list_fake_destination_title);
        sortTitle = (TextView) findViewById(R.id.journey_list_fake_sort_title);
        filterTitle = (TextView) findViewById(R.id.journey_list_fake_filter_title);
    }

    public void setDestinationTitle(final String destinationTitleString) {
        destinationTitle.setText(destinationTitleString);
    }

    public void setSortTitle(final String sortTitleString) {
        sortTitle.setText(sortTitleString);
    }

    public void setFilterTitle(final String filterTitleString) {
        filterTitle.setText(filterTitleString);
    }

    public void highlightSortTitle() {
        sortTitle.setTextColor(Color.parseColor("#ff5a5f"));
    }

    public void highlightFilterTitle() {
        filterTitle.setTextColor(Color.parseColor("#ff5a5f"));
    }

    public void setListener(final OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        // Clicks from any other id are ignored, and with no listener set a tab tap does nothing.
        switch (v.getId()) {
            case R.id.journey_list_fake_sort:
                if (listener != null) {
                    listener.onSortClick();
                }
                break;
            case R.id.journey_list_fake_filter:
                if (listener != null) {
                    listener.onFilterClick();
                }
                break;
        }

    }

    /**
     * Receives tab taps; only one is held, and each setListener call replaces the previous one.
     */
    public interface OnTabClickListener {

        void onSortClick();

        void onFilterClick();
    }
}
