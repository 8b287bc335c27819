package com.android.pig.travel.module;

import android.graphics.Bitmap;

/**
 * The loaded splash image with its settings. The duration is in seconds; unset counts as 0.
 */
public class SplashAdInfo {
    private Bitmap image;
    private Boolean skip;
    private Integer duration;
    private String targetUrl;

    public SplashAdInfo(Bitmap image, Boolean skip, Integer duration, String targetUrl) {
        this.image = image;
        this.skip = skip;
        this.duration = duration;
        this.targetUrl = targetUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getDuration() {
        return duration == null ? 0 : duration;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
