/*
 * Shows an image with a title above or beside it, depending on the layout. The title can come from
 * the cii_title attribute, and setImageUrl loads the image as a rounded, size-limited picture
 * while keeping the original URL for getImageUrl.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

/**
 * 通用带标题图片view
 */

public final class CommonItemImage extends FrameLayout {

    private TextView titleView;
    private ImageView imageView;
    /**
     * Keeps the URL as given, not the resized one built in setImageUrl.
     */
    private String imageUrl;

    public CommonItemImage(Context context) {
        this(context,null);
    }

    public CommonItemImage(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonItemImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        inflate(context,R.layout.item_list_image,this);
        imageView = (ImageView) findViewById(R.id.iv_1);
        titleView = (TextView) findViewById(android.support.design.R.id.title);
        // attrs is null when the view is built in code, and then the title keeps the layout's
        // text.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    AppAttrs.Styleable.CommonItemImage);
            String title = typedArray.getString(R.styleable.CommonItemImage_cii_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            typedArray.recycle();
        }
    }

    /**
     * Builds a request URL sized to the square height_3 dimension and loads it rounded, with
     * default_user_bg as the placeholder. Only the URL passed in is stored.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        int defaultPhotoSize = AppHelper.getDimenPixelSize(R.dimen.height_3);
        String url = ImageUtils.buildImageUrl(imageUrl, defaultPhotoSize, defaultPhotoSize);
        ImageUtils.loadRoundedImage(getContext(), imageView, url, R.drawable.default_user_bg);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
