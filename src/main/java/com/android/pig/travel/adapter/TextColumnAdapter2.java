/*
 * Supplies the base SelectableListAdapter with the same row layout as SecondColumnTextAdapter;
 * nothing else is overridden.
 */
package com.android.pig.travel.adapter;

import android.content.Context;

import com.asdid.pdfig.tfdgel.R;

public class TextColumnAdapter2 extends SelectableListAdapter {

    public TextColumnAdapter2(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.second_cloumn_text_view;
    }
}
