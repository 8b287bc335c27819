/*
 * One list row with an icon, a label, an optional arrow, tips text and a red hint view. The
 * constructor inflates the row and applies the icon, text and arrow visibility from XML. At run
 * time, getText reads the label and setTips shows or hides the tips.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class UserFragmentItemView extends RelativeLayout {

    private ImageView iconView;

    private TextView textView;

    private ImageView arrowView;

    private TextView tipsView;

    private ImageView redHintView;

    public UserFragmentItemView(Context context) {
        this(context, null);
    }

    public UserFragmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_fragment_list_item_layout, this);
        iconView = (ImageView) view.findViewById(R.id.user_fragment_item_image);
        textView = (TextView) view.findViewById(R.id.user_fragment_item_text);
        arrowView = (ImageView) view.findViewById(R.id.user_fragment_item_arrow);
        redHintView = (ImageView) view.findViewById(R.id.user_fragment_item_red_hint);
        tipsView = (TextView) view.findViewById(R.id.user_fragment_item_tips);

        // With null attrs from the one-argument constructor, this still returns an array, so the
        // defaults below apply: the icon and text stay unchanged and the arrow is shown.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AppAttrs.Styleable.UserFragmentItemView);
        if (ta != null) {
            Drawable d = ta.getDrawable(R.styleable.UserFragmentItemView_ufiv_icon);
            if (d != null) {
                iconView.setImageDrawable(d);
            }

            String text = ta.getString(R.styleable.UserFragmentItemView_ufiv_text);
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }

            // The arrow shows unless the attribute is explicitly false.
            boolean show = ta.getBoolean(R.styleable.UserFragmentItemView_ufiv_showArrow, true);
            arrowView.setVisibility(show ? View.VISIBLE : View.GONE);

            ta.recycle();
        }
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Non-empty tips take the red hint's place by hiding it. Empty or null tips only hide the tips
     * view and leave the red hint as it was. The text is set in both cases, so empty input also
     * clears old text.
     */
    public void setTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(View.VISIBLE);
            redHintView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
        tipsView.setText(tips);
    }
}
