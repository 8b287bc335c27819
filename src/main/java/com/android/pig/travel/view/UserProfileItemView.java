/*
 * One profile row with a title, a description and an optional arrow, all taken from XML
 * attributes. The constructor inflates the row, then applies each attribute only when present, so
 * missing ones keep the layout's defaults. There are no methods to change them later.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class UserProfileItemView extends RelativeLayout {

    private TextView titleView;
    private TextView descView;
    private ImageView arrowView;

    public UserProfileItemView(Context context) {
        this(context, null);
    }

    public UserProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.user_profile_item_layout, this);
        titleView = (TextView) view.findViewById(R.id.user_profile_item_title);
        descView = (TextView) view.findViewById(R.id.user_profile_item_desc);
        arrowView = (ImageView) view.findViewById(R.id.user_profile_item_arrow);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.UserProfileItemView);
        if (ta != null) {

            String title = ta.getString(R.styleable.UserProfileItemView_upiv_itemTitle);
            // Empty strings count as absent, so XML cannot blank out the layout's title or
            // description.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String desc = ta.getString(R.styleable.UserProfileItemView_upiv_desc);
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            }

            // The arrow defaults to shown; only an explicit false hides it with GONE, which frees
            // its space.
            boolean show = ta.getBoolean(R.styleable.UserProfileItemView_upiv_showArrow, true);
            arrowView.setVisibility(show ? View.VISIBLE : View.GONE);

            ta.recycle();
        }
    }
}
