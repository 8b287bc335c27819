/*
 * Shows one tip line, with an arrow that appears only when the tip has an action URL; tapping such
 * a line opens that URL through UriRouter and records an ad bar click. showTips rebuilds a
 * ViewFlipper with one view per tip and lets it flip only when there is more than one tip.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.UserTips;

import java.util.List;

public class UserTipsView extends RelativeLayout {

    private TextView noticeView;
    private ImageView arrowView;

    public UserTipsView(Context context) {
        this(context, null);
    }

    public UserTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_user_tips, this);

        noticeView = findViewById(R.id.tv_notice);
        arrowView = findViewById(R.id.iv_arrow);
    }

    public void setTips(final UserTips tips) {
        noticeView.setText(tips.content);

        // The arrow and the click handling both follow the URL: with an empty URL the arrow is
        // gone and no click listener is set here.
        arrowView.setVisibility(TextUtils.isEmpty(tips.actionUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(tips.actionUrl)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(getContext(), tips.actionUrl);
                    EventTracker.trackAdBarClick(getContext());
                }
            });
        }
    }

    public static void showTips(ViewFlipper viewFlipper, List<UserTips> tipsList) {
        // Old tip views are dropped first so that repeated calls do not pile up views. With an
        // empty list the flipper is left empty, and neither startFlipping nor stopFlipping is
        // called.
        viewFlipper.removeAllViews();
        for (UserTips tips : tipsList) {
            UserTipsView view = new UserTipsView(viewFlipper.getContext());
            view.setTips(tips);
            viewFlipper.addView(view);

            if (tipsList.size() > 1) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
    }
}
