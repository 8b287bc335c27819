/*
 * Builds a list row that shows one fixed tip string. createView inflates the row, findViews caches
 * its single text view under its own id, and bindView writes the tip into it.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.asdid.pdfig.tfdgel.R;

public final class ChatTipsView extends BaseViewCreator {

    private String tips;

    public ChatTipsView(String tips) {
        this.tips = tips;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating with a null parent means the layout params on the XML root are not applied.
        return layoutInflater.inflate(R.layout.view_chat_tips,null);
    }

    @Override
    public SparseArray<View> findViews(View root) {
        SparseArray<View> viewHolders = new SparseArray<View>();
        // The text view is stored under its own id so bindView can fetch it without another
        // search.
        viewHolders.put(R.id.tips_view, root.findViewById(R.id.tips_view));
        return viewHolders;
    }

    @Override
    public void bindView(Context context, View root, SparseArray<View> viewHolders) {
        TextView textView = (TextView) viewHolders.get(R.id.tips_view);
        textView.setText(tips);
    }
}
