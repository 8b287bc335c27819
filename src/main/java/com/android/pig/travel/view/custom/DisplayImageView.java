/*
 * Shows a picture with an upload prompt text and an upload button over it. Construction inflates
 * the layout and can replace the prompt with the div_text XML attribute. setImage stores the URL
 * and loads a downscaled copy sized from the screen width. It then hides the prompt text, while
 * the button keeps whatever visibility setButtonVisible last gave it. setUploadClickListener
 * attaches one listener to both the prompt text and the button, so either starts the same upload
 * action.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

/**
 * 带上传按钮的图片控件
 */
public class DisplayImageView extends FrameLayout {

    private ImageView picView;
    private TextView uploadText;
    private Button uploadButton;
    private String imageUrl;

    public DisplayImageView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public DisplayImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DisplayImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_upload_image_2, this);
        picView = (ImageView) findViewById(R.id.iv_pic);
        uploadText = (TextView) findViewById(R.id.tv_upload);
        uploadButton = (Button) findViewById(R.id.btn_upload);

        if (attrs != null) {
            // The TypedArray from obtainStyledAttributes is returned with recycle() below once the
            // text has been read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.DisplayImageView);
            String text = typedArray.getString(R.styleable.DisplayImageView_div_text);
            // A missing or empty attribute keeps the prompt text defined in the layout.
            if (!TextUtils.isEmpty(text)) {
                uploadText.setText(text);
            }
            typedArray.recycle();
        }
    }

    public void setImage(String imageUrl) {
        this.imageUrl = imageUrl;
        // The width is the screen width minus a 16dp margin on each side, and the height follows a
        // 16:9 ratio. Example: a 1080px screen at density 3 gives 16dp = 48px, so width = 1080 -
        // 96 = 984 and height = 984 * 9 / 16 = 553 after integer division.
        int width = DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dp2px(16.0F);
        int height = width * 9 / 16;
        // The image is requested at half those sizes, 492 x 276 in the example above, which
        // reduces the download size.
        String resizedUrl = ImageUtils.buildImageUrl(imageUrl, width / 2, height / 2);
        ImageUtils.loadImageInContext(getContext(), picView, resizedUrl);
        // After an image is set the prompt is hidden for good; nothing shown here makes it visible
        // again.
        uploadText.setVisibility(GONE);
    }

    public void setUploadClickListener(View.OnClickListener listener){
        uploadText.setOnClickListener(listener);
        uploadButton.setOnClickListener(listener);
    }

    public void setButtonVisible(boolean isVisible){
        uploadButton.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
