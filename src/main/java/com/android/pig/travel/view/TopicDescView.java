/*
 * Supplies a tappable text row for a list adapter. createView inflates a layout whose root is a
 * TextView, and bindView fills it with the description and routes taps to the stored URL, both
 * fixed at construction.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;

public final class TopicDescView extends BaseViewCreator {

    private String desc;
    private String url;

    public TopicDescView(String desc, String url) {
        this.desc = desc;
        this.url = url;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_ attributes from XML are ignored.
        return inflater.inflate(R.layout.journey_tag_view, null);
    }

    @Override
    public SparseArray<View> findViews(View view) {
        // No child lookups are needed, because bindView casts the root view itself and does not
        // use the views argument.
        return null;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> views) {
        TextView textView = (TextView) view;

        textView.setText(desc);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openUri(context, url);
            }
        });
    }
}
