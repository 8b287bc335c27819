/*
 * Row builder for a single line of text. It inflates a simple list row and puts the text given at
 * construction into the row's content view.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class SimpleStringListView extends BaseViewCreator {

    private String text;

    /**
     * The no-argument form leaves text null, and bindView passes that to setText, which shows an
     * empty view.
     */
    public SimpleStringListView() {
    }

    public SimpleStringListView(String text) {
        this.text = text;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        View contentView=inflater.inflate(R.layout.adapter_simple_string_list,viewGroup,false);
        return contentView;
    }

    @Override
    public SparseArray<View> findViews(View contentView) {
        SparseArray<View> holderViews=new SparseArray<View>();
        // Only the content view is collected; bindView reads it back by the same id.
        holderViews.put(R.id.content,contentView.findViewById(R.id.content));
        return holderViews;
    }

    @Override
    public void bindView(Context context, View contentView, SparseArray<View> holderViews) {
        TextView textView= (TextView) holderViews.get(R.id.content);
        textView.setText(text);
    }



}
