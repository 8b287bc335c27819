/*
 * Header for the points list: a full-width, 108dp view with a colour background. It shows the text
 * passed to setPoint and hands a tap on its rule link to Navigator.openIntegral.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;

public class MyPointHeaderView extends RelativeLayout {


    private TextView pointView;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once.
     */
    public MyPointHeaderView(Context context) {
        this(context, null);
    }

    public MyPointHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPointHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The 108dp height is converted to pixels for the current screen density.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 108.0F)));
        setBackgroundResource(R.color.app_red);
        inflate(getContext(), R.layout.my_point_list_head_view, this);
        pointView = (TextView) findViewById(R.id.point_display_view);
        findViewById(R.id.check_point_rule_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Navigator.openIntegral(getContext());
            }
        });
    }


    /**
     * The text is shown exactly as given, with no formatting applied.
     */
    public void setPoint(final String pointString) {
        pointView.setText(pointString);
    }

}
