/*
 * A labelled row whose title comes from XML and whose content text callers set, in either a
 * highlight color or the normal color. The constructor reads the title before initView runs,
 * because initView puts it on the title view.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public final class UserInfoView extends RelativeLayout {

    TextView contentView;
    private String title;

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.UserInfoView);
        title = ta.getString(R.styleable.UserInfoView_uiv_title);
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's layout_ attributes from XML are ignored and
        // addView gives it default params.
        View view = inflate(context, R.layout.adapter_user_info, null);
        contentView = (TextView) view.findViewById(R.id.content_detail);
        TextView titleView = (TextView) view.findViewById(android.support.design.R.id.title);
        titleView.setText(title);
        addView(view);
    }

    /**
     * Highlighted text gets color_21; otherwise setContent applies color_6. Every call therefore
     * sets a color, and an earlier highlight never carries over.
     */
    public void setHighlightContent(String str, boolean shouldHighlight) {
        if (shouldHighlight) {
            contentView.setTextColor(getContext().getResources().getColor(R.color.color_21));
            contentView.setText(str);
        } else {
            setContent(str);
        }
    }

    public void setContent(String str) {
        contentView.setText(str);
        contentView.setTextColor(getContext().getResources().getColor(R.color.color_6));
    }

    public void clearDrawables() {
        contentView.setCompoundDrawables(null, null, null, null);
    }
}
