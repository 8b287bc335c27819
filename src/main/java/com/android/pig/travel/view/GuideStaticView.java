/*
 * Shows a title and a value in two text views, inflated from a layout into this FrameLayout by the
 * constructor. setTitleAndValue looks both views up on every call, so it needs that inflation to
 * have already happened.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class GuideStaticView extends FrameLayout {

    public GuideStaticView(Context context) {
        super(context);
        inflateLayout();
    }

    public void setTitleAndValue(String title, String value) {
        TextView title_name = (TextView) findViewById(R.id.title_name);
        TextView value_name = (TextView) findViewById(R.id.value_name);
        title_name.setText(title);
        value_name.setText(value);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.guide_statics_view, this);
    }
}
