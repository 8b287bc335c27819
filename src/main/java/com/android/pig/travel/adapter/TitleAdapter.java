/*
 * Row builder for a section title. It inflates a title row and sets the title text given at
 * construction.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class TitleAdapter extends BaseViewCreator {

    /**
     * Package-visible and not final, so other code in the package can change it before the next
     * bindView.
     */
    String title;

    public TitleAdapter(String title){
        this.title=title;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        View contentView=inflater.inflate(R.layout.adapter_title,viewGroup,false);
        return contentView;
    }

    @Override
    public SparseArray<View> findViews(View contentView) {
        SparseArray<View> holderViews = new SparseArray<>();
        // The title view is keyed by an id from the support design library's resources, which the
        // layout must also use.
        holderViews.put(android.support.design.R.id.title,contentView.findViewById(android.support.design.R.id.title));
        return holderViews;
    }

    @Override
    public void bindView(Context context, View contentView, SparseArray<View> holderViews) {
        TextView textView=(TextView)holderViews.get(android.support.design.R.id.title);
        textView.setText(title);
    }

}
