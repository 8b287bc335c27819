/*
 * Holds one banner's image and link. Its listener opens the target URL through UriRouter, from
 * whatever activity BaseActivity reports as current at the moment of the tap.
 */
package com.android.pig.travel.module;

import android.view.View;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;

public class BannerItem {
    private String imageUrl;
    private String targetUrl;
    /**
     * One listener is created per item and reads getTargetUrl only when clicked.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UriRouter.openUri(BaseActivity.getCurrentActivity(), getTargetUrl());
        }
    };

    public BannerItem(String imageUrl, String targetUrl) {
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Builds a URL for the given size with ImageUtils. The raw image URL has no getter.
     */
    public String getThumbnailUrl(int width, int height) {
        return ImageUtils.buildImageUrl(imageUrl, width, height);
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
