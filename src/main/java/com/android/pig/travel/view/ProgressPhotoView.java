/*
 * Shows a zoomable PhotoView over a centred loading spinner inside a FrameLayout and loads a
 * remote bitmap into it. setImageUrl builds the final URL through ImageUtils and hands it to
 * loadImage. Its callback drives the spinner: it is shown when the load is cleared and hidden on
 * success or failure. On success the bitmap is also put into the photo view. Tap and long-click
 * listeners go straight to the photo view.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.pig.travel.util.ImageCallback;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

import uk.co.senab.photoview.PhotoView;

public class ProgressPhotoView extends FrameLayout {

    private ProgressBar loadingBar;
    private PhotoView photoView;

    public ProgressPhotoView(Context context) {
        this(context, null);
    }

    public ProgressPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * The loading bar is added first, so the photo view is the later child and FrameLayout draws
     * it on top.
     */
    private void initViews() {
        initLoadingBar();
        initPhotoView();
    }

    private void initPhotoView() {
        photoView = new PhotoView(getContext());
        addView(photoView);
        applyFillLayout(photoView);
    }

    private void applyFillLayout(PhotoView photoView) {
        // The photo view fills the whole frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        photoView.setLayoutParams(lp);
    }

    private void initLoadingBar() {
        loadingBar = new ProgressBar(getContext());
        // The spinner starts GONE and becomes visible only through onLoadCleared.
        loadingBar.setIndeterminate(false);
        loadingBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.progress_bar_rotate_animation));
        loadingBar.setVisibility(View.GONE);
        addView(loadingBar);
        applyCenterLayout(loadingBar);
    }

    private void applyCenterLayout(ProgressBar loadingBar) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        loadingBar.setLayoutParams(lp);
    }

    public void setImageUrl(String imageUrl) {
        // A null or empty URL is skipped and the current image stays.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(ImageUtils.buildCdnUrl(imageUrl, -1, -1, false));
        }
    }

    protected void loadImage(String imageUrl) {
        // The callbacks run after this returns and use the views created in initViews.
        ImageUtils.loadBitmapCallback(getContext(), imageUrl, new ImageCallback() {
            @Override
            public void onResourceReady(Bitmap resource) {
                loadingBar.setVisibility(GONE);
                photoView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                loadingBar.setVisibility(VISIBLE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                loadingBar.setVisibility(GONE);
            }
        });
    }

    public void setPhotoTapListener(uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener listener) {
        photoView.setOnPhotoTapListener(listener);
    }

    public void setPhotoLongClickListener(OnLongClickListener listener) {
        photoView.setOnLongClickListener(listener);
    }
}
