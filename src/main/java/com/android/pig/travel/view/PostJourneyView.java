/*
 * Shows a chosen journey as a cover image with a description, switching from a selection layout to
 * the content layout once setJourney is called.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

public class PostJourneyView extends FrameLayout {
    private LinearLayout contentLayout;
    private RelativeLayout selectLayout;

    private ImageView coverView;
    private TextView descView;

    /**
     * The shorter constructors delegate to the three-argument one, so initView runs exactly once.
     */
    public PostJourneyView(Context context) {
        this(context, null);
    }

    public PostJourneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostJourneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.post_journey_display_view, this);
        contentLayout = (LinearLayout) findViewById(R.id.post_journey_layout);
        selectLayout = (RelativeLayout) findViewById(R.id.post_journey_select_layout);

        coverView = (ImageView) findViewById(R.id.post_journey_cover);
        descView = (TextView) findViewById(R.id.post_journey_description);
    }

    /**
     * Each call shows the content layout, hides the selection layout, loads the cover through
     * ImageUtils and sets the description. Nothing in this class switches back.
     */
    public void setJourney(String cover, String description) {
        contentLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        ImageUtils.loadImage(coverView, cover);
        descView.setText(description);
    }
}
