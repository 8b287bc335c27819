/*
 * Supplies the base SelectableListAdapter with the second-column text row layout; all other
 * behaviour is inherited.
 */
package com.android.pig.travel.adapter;

import android.content.Context;

import com.asdid.pdfig.tfdgel.R;

public class SecondColumnTextAdapter extends SelectableListAdapter {

    public SecondColumnTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.second_cloumn_text_view;
    }
}
