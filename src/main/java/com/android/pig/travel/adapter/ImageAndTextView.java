/*
 * Displays a fixed text beside a fixed drawable: createView inflates the layout, findViews caches
 * the text and image views by id, and bindView sets the stored string and resource id on them at
 * each bind.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class ImageAndTextView extends BaseViewCreator{
    String text;
    int imageResId;

    /**
     * imgId must be a drawable resource id, since it is passed straight to setImageResource.
     */
    public ImageAndTextView(String text, int imgId){
        this.text = text;
        this.imageResId = imgId;
    }

    @Override
    public View createView(final Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.image_text_view, parent, false);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> array = new SparseArray<>();
        array.put(R.id.text_view, view.findViewById(R.id.text_view));
        array.put(R.id.img_view, view.findViewById(R.id.img_view));
        return array;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> array) {
        TextView textView = (TextView)array.get(R.id.text_view);
        textView.setText(text);
        ImageView imageView = (ImageView)array.get(R.id.img_view);
        imageView.setImageResource(imageResId);
    }
}
