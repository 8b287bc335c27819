/*
 * Emits a fixed divider row from adapter_divider that has no child views to find and nothing to
 * bind, so every instance renders the same.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asdid.pdfig.tfdgel.R;

public final class DividerAdapter extends BaseViewCreator {
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.adapter_divider, container, false);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        // Empty, because bindView reads nothing.
        return new SparseArray<>();
    }

    @Override
    public void bindView(Context context, View convertView, SparseArray<View> views) {

    }
}
