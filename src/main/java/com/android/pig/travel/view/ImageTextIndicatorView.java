/*
 * Compound view that shows an icon, a title and a count badge, inflated from a layout and
 * optionally filled from XML attributes. Every constructor runs initViews to build the children,
 * and setBadgeCount then updates only the badge.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class ImageTextIndicatorView extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;

    public ImageTextIndicatorView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ImageTextIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ImageTextIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The layout is attached to this view; the icon and title are found by ids from the
        // support design library's R, and the badge by the app's own id.
        inflate(context, R.layout.layout_image_and_text, this);

        iconView = (ImageView) findViewById(android.support.design.R.id.image);
        titleView = (TextView) findViewById(android.support.design.R.id.text);
        badgeView = (TextView) findViewById(R.id.indicator);
        // Attributes apply only when present: an empty title or a missing image keeps the layout's
        // defaults, and the TypedArray is recycled after reading.
        if (attrs != null) {
            TypedArray ta =  context.obtainStyledAttributes(attrs, AppAttrs.Styleable.IMAGE_TEXT_INDICATOR_VIEW);
            if (ta != null) {
                String title = ta.getString(R.styleable.ImageTextIndicatorView_itiv_title);
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                Drawable image = ta.getDrawable(R.styleable.ImageTextIndicatorView_itiv_image);
                if (image != null) {
                    iconView.setImageDrawable(image);
                }
                ta.recycle();
            }
        }
    }

    /**
     * A count of zero or less clears and hides the badge so it takes no space; any positive count
     * is shown as its decimal number, so 3 shows "3".
     */
    public void setBadgeCount(int count) {
        if (count <= 0) {
            badgeView.setText("");
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(count));
        }
    }
}
