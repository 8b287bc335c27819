/*
 * Selectable text column that supplies only its row layout; all listing and selection logic comes
 * from SelectableListAdapter.
 */
package com.android.pig.travel.adapter;

import android.content.Context;

import com.asdid.pdfig.tfdgel.R;

public class TextColumnAdapter extends SelectableListAdapter {

    public TextColumnAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.first_cloumn_text_view;
    }
}
