package com.android.pig.travel.adapter;

import android.content.Context;

import com.asdid.pdfig.tfdgel.R;

/**
 * A SelectableListAdapter for the third column; its rows look like the second column's.
 */
public class ThirdColumnTextAdapter extends SelectableListAdapter {

    public ThirdColumnTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.second_cloumn_text_view;
    }
}
