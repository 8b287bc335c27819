/*
 * An image slot with a title that starts with an upload prompt. Once setImage gets a URL, it loads
 * a scaled image and hides the prompt. All three constructors go through initView, which inflates
 * the layout and reads the optional title from XML.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

/**
 * 添加图片的Item
 */
public class UploadImageView extends FrameLayout {

    private TextView titleView;
    private TextView uploadView;
    private ImageView imageView;

    public UploadImageView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public UploadImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UploadImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_upload_image, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        imageView = (ImageView) findViewById(R.id.iv_image);
        uploadView = (TextView) findViewById(R.id.tv_upload);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.UploadImageView);
            String title = ta.getString(R.styleable.UploadImageView_upiv_title);

            // Only a null title is skipped; an empty string set in XML still clears the layout's
            // title.
            if (title != null) {
                titleView.setText(title);
            }

            ta.recycle();
        }
    }

    /**
     * Sizes the request to the screen width minus 16dp on each side and to the
     * upload_image_view_height dimen. It then loads the image and hides the upload prompt, which
     * no method here shows again.
     */
    public void setImage(String url) {
        // 显示图片
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16.0F) * 2;
        int height = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.upload_image_view_height);
        // Asks for half the slot size in each dimension. Example: on a 1080-pixel screen where
        // dp2px(16.0F) returns 48, width is 1080 - 96 = 984; with a height dimen of 300, the URL
        // asks for 492 by 150.
        url = ImageUtils.buildImageUrl(url, width / 2, height / 2);
        ImageUtils.loadImageInContext(getContext(), imageView, url);
        uploadView.setVisibility(GONE);
    }
}
