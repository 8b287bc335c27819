/*
 * Card that shows a journey's cover image, name and address, inflated from a layout in initViews.
 * The arrow icon is visible only while a click listener is set.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

public final class JourneyCoverView extends FrameLayout {
    ImageView coverImage;
    TextView nameView;
    TextView addressView;
    ImageView arrowView;

    public JourneyCoverView(Context context) {
        super(context);
        initViews();
    }

    public JourneyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_journey_simple_desc, this);
        coverImage = (ImageView) findViewById(R.id.journey_img);
        nameView =  (TextView) findViewById(R.id.journey_name_view);
        addressView =  (TextView) findViewById(R.id.journey_address_desc);
        arrowView = (ImageView) findViewById(R.id.arrow);
    }

    public void setCoverUrl(String url) {
        // Requests a square image whose sides are the image_middle_size dimension in pixels.
        int size = getResources().getDimensionPixelSize(R.dimen.image_middle_size);
        String imageUrl = ImageUtils.buildImageUrl(url, size, size);
        ImageUtils.loadImage(coverImage, imageUrl);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        if (l != null) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }
}
