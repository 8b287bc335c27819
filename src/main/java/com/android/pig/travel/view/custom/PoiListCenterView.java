/*
 * Shows a title row with a "more" icon; only the title can be changed, and the icon keeps the look
 * set in the layout.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class PoiListCenterView extends RelativeLayout{

    private TextView titleView;
    /**
     * The icon is looked up but never changed, so it always looks as the layout defines it.
     */
    private ImageView moreIcon;

    public PoiListCenterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.layout_poi_result_center_view, this);
        titleView = (TextView)findViewById(R.id.tv_title);
        moreIcon = (ImageView)findViewById(R.id.iv_more);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
