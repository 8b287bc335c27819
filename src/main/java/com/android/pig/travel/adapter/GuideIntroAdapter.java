/*
 * Shows one fixed piece of guide intro text: the layout is inflated, its text view is cached by
 * id, and the stored string is set on it at each bind.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

/**
 * 导游简介
 */
public final class GuideIntroAdapter extends BaseViewCreator{
    private String text;

    public GuideIntroAdapter(String text){
        this.text = text;
    }

    @Override
    public View createView(final Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.adapter_guide_intro_view, parent, false);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> array = new SparseArray<>();
        // Only the text view is cached because it is all bindView touches.
        array.put(R.id.text_view, view.findViewById(R.id.text_view));
        return array;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> array) {
        TextView textView = (TextView)array.get(R.id.text_view);
        textView.setText(text);
    }
}
