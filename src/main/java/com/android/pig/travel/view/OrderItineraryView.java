/*
 * Shows a vertical row with a title, a description and an extra line of text, each set through its
 * own setter. No method here changes arrowImage after it is looked up.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class OrderItineraryView extends LinearLayout {

    private TextView titleView;
    private TextView descView;
    private ImageView arrowImage;
    private TextView extraView;

    public OrderItineraryView(Context context) {
        super(context);

        initView(context);
    }

    public OrderItineraryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public OrderItineraryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // The layout's children are inflated directly into this LinearLayout.
        inflate(context, R.layout.layout_order_itinerary_view, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow_right);
        extraView = (TextView) findViewById(R.id.tv_1);
    }

    /**
     * These setters change text only and never visibility, so empty text leaves an empty view on
     * screen.
     */
    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setExtra(String extra) {
        extraView.setText(extra);
    }
}
