/*
 * Shows three list columns for picking a destination, each backed by its own text adapter.
 * initViews inflates the layout and attaches the adapters. The public setters forward item lists
 * and selected positions to the matching adapter. The getters expose the ListViews so callers can
 * attach item click handlers and link one column's choice to the next column's data. The view only
 * draws the columns; no state is shared between them.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.pig.travel.adapter.SecondColumnTextAdapter;
import com.android.pig.travel.adapter.TextColumnAdapter;
import com.android.pig.travel.adapter.ThirdColumnTextAdapter;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

/**
 * 选择目的地view
 */
public class ChooseDestinationView extends FrameLayout{

    private ListView firstColumn;

    private ListView secondColumn;

    private ListView thirdColumn;

    private TextColumnAdapter firstColumnAdapter;

    private SecondColumnTextAdapter secondColumnAdapter;

    private ThirdColumnTextAdapter thirdColumnAdapter;

    /**
     * Only a Context constructor exists, so the view is created in code rather than inflated from
     * XML, which needs the (Context, AttributeSet) constructor.
     */
    public ChooseDestinationView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.layout_choose_destination, this);
        firstColumn = (ListView) rootView.findViewById(R.id.choose_destination_first_column);
        secondColumn = (ListView) rootView.findViewById(R.id.choose_destination_second_column);
        thirdColumn = (ListView) rootView.findViewById(R.id.choose_destination_third_column);
        // The first column uses the plain text adapter, and the second and third use their own
        // adapter subclasses.
        firstColumnAdapter = new TextColumnAdapter(getContext());
        secondColumnAdapter = new SecondColumnTextAdapter(getContext());
        thirdColumnAdapter = new ThirdColumnTextAdapter(getContext());
        firstColumn.setAdapter(firstColumnAdapter);
        secondColumn.setAdapter(secondColumnAdapter);
        thirdColumn.setAdapter(thirdColumnAdapter);
    }

    /**
     * Each setter replaces the items of one column and leaves the other columns untouched.
     */
    public void setFirstColumnData(List<String> data) {
        firstColumnAdapter.setItems(data);
    }

    public void setSecondColumnData(List<String> data) {
        secondColumnAdapter.setItems(data);
    }

    public void setThirdColumnData(List<String> data) {
        thirdColumnAdapter.setItems(data);
    }

    /**
     * Exposed so the caller can register item click listeners and decide which columns to refill.
     */
    public ListView getFirstColumn() {
        return firstColumn;
    }

    public ListView getSecondColumn() {
        return secondColumn;
    }

    public ListView getThirdColumn() {
        return thirdColumn;
    }

    /**
     * Selection is kept in the adapter, so the highlight is drawn through the adapter's rows.
     */
    public void setFirstColumnSelection(int position) {
        firstColumnAdapter.setSelectedPosition(position);
    }

    public void setSecondColumnSelection(int position) {
        secondColumnAdapter.setSelectedPosition(position);
    }

    public void setThirdColumnSelection(int position) {
        thirdColumnAdapter.setSelectedPosition(position);
    }
}
