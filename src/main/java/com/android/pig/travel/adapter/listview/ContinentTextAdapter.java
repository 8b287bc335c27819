/*
 * Supplies only the continent text row layout to its parent selectable list adapter, which handles
 * the rest of the list behaviour.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;

import com.android.pig.travel.adapter.SelectableListAdapter;
import com.asdid.pdfig.tfdgel.R;

public class ContinentTextAdapter extends SelectableListAdapter {
    public ContinentTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.destination_search_continent_text_view;
    }
}
