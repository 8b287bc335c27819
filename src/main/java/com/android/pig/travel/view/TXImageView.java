/*
 * Image view that loads pictures by URL through ImageUtils, optionally rounded and compressed per
 * XML attributes, with a placeholder for empty addresses. loadImage turns the given address into a
 * CDN URL for the requested size and reloads only when that URL differs from the one last loaded.
 * loadTimImage instead decodes bytes fetched from a TIMImage.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.pig.travel.AppAttrs;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMImage;
import com.tencent.TIMValueCallBack;

public class TXImageView extends ImageView {

    private boolean circle = false;
    private boolean compress = false;
    /**
     * -1 means no placeholder; showPlaceholder then leaves the current image unchanged.
     */
    private int placeholderRes = -1;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    protected String url = null;


    public TXImageView(Context context) {
        super(context);

        if(url != null) {
            refreshImage();
        }
        setScaleType(scaleType);
    }

    public TXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.TXImageView);
        circle = a.getBoolean(R.styleable.TXImageView_tx_circle, false);
        compress = a.getBoolean(R.styleable.TXImageView_tx_compress, false);

        // 设置图片拉伸模式
        int type = a.getInt(R.styleable.TXImageView_tx_scaleType, scaleType.ordinal());
        // Only FIT_XY is honored from the attribute; any other value keeps CENTER_CROP.
        if(type == ScaleType.FIT_XY.ordinal()){
            scaleType = ScaleType.FIT_XY;
        }
        a.recycle();
        setScaleType(scaleType);
    }

    public void loadImage(final String u, final int width, final int height) {
        loadImage(u, R.drawable.default_loading_bg, width, height);
    }

    public void loadTimImage(TIMImage image){
        image.getImage(new TIMValueCallBack<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // The decoded bitmap is set directly and url is not changed, so a later loadImage
                // still compares against the last URL load.
                Bitmap imageBitmap = ImageUtils.decodeBytes(bytes);
                setImageBitmap(imageBitmap);
            }

            // A failed fetch leaves whatever image is already shown.
            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void loadImage(final String u) {
        loadImage(u, R.drawable.default_loading_bg, -1, -1);
    }

    public void loadImage(final String u, int placeholder, int width, int height) {
        placeholderRes = placeholder;
        if(TextUtils.isEmpty(u)) {
            // Storing the empty string means the next non-empty address always differs from url
            // and triggers a load.
            this.url = "";
            showPlaceholder(placeholder);
        } else {
            final String url = ImageUtils.buildCdnUrl(u, width, height, compress);
            // Repeated calls with the same address, size and compression skip the reload.
            if(this.url == null || !url.equals(this.url)) {
                this.url = url;
                refreshImage();
            }
        }
    }

    protected void refreshImage() {
        if(circle){
            // Rounded images use the user placeholder regardless of the placeholder passed to
            // loadImage.
            ImageUtils.loadRoundedImage(getContext(), this, url, R.drawable.default_user_bg);
        }
        else {
            ImageUtils.loadImageWithPlaceholder(this, url, placeholderRes);
        }
    }

    private void showPlaceholder(int placeholder) {
        if(placeholder != -1) {
            try {
                if(circle){
                    setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), placeholder));
                }
                else {
                    // Showing a placeholder forces CENTER_CROP, replacing a FIT_XY mode read from
                    // XML.
                    setScaleType(ScaleType.CENTER_CROP);
                    setImageResource(placeholder);
                }
            }catch(Throwable e) {
                // fall back to an empty image if the placeholder cannot be loaded
                setImageBitmap(null);
            }
        }
    }

}
