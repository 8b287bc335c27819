/*
 * Shows one home-page operation item as either a clickable image or a video, chosen by whether the
 * Operation message carries a video. createView sizes the item to the screen width and a 0.75
 * height ratio and stores those pixel sizes. bindView then requests an image of that size, so
 * createView must run on the same instance first. isSticky reports true exactly when a video is
 * present.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.TlVideoView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Operation;

public final class OperationViewCreator extends BaseViewCreator {
    private String actionUrl;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private Operation operation;
    /**
     * Height-to-width ratio of the item.
     */
    private float aspectRatio = 0.75F;

    public OperationViewCreator(Operation operation) {
        this.imageUrl = operation.imgUrl;
        this.actionUrl = operation.actionUrl;
        this.operation = operation;
    }

    @Override
    public boolean isSticky() {
        // True only for video items.
        return operation.video == null ? false : true;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> viewCache) {
        TlVideoView videoView = (TlVideoView)viewCache.get(R.id.video_view);
        ImageView imageView = (ImageView)viewCache.get(R.id.tx_img_view);

    // The image branch loads the image, routes taps to actionUrl, shows the image view and hides
    // the video view. The video branch reverses the visibility and attaches no click listener.
    if (operation.video == null){
        ImageUtils.loadImage(imageView, ImageUtils.buildImageUrl(imageUrl, imageWidth, imageHeight));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UriRouter.openUri(context, actionUrl);
            }
        });

        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }else{
        videoView.setVideo(operation.video);
        videoView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }

    }
    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> viewCache = new SparseArray<>();
        viewCache.put(R.id.tx_img_view, view.findViewById(R.id.tx_img_view));
        viewCache.put(R.id.video_view, view.findViewById(R.id.video_view));
        return viewCache;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View retView = inflater.inflate(R.layout.home_common_view, parent, false);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(0,0);
        params.width = imageWidth = DisplayUtils.getScreenWidth();
        // On a 1080-pixel screen with no padding: 1080 × 0.75 = 810 pixels tall.
        params.height = imageHeight = (int)((DisplayUtils.getScreenWidth() - retView.getPaddingLeft()-retView.getPaddingRight())*aspectRatio);
        retView.setLayoutParams(params);
        return retView;
    }
}
