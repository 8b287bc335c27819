package com.android.pig.travel.module.json;

/**
 * One uploaded image in an item value: {"url", "width", "height"}.
 */
public class ImageJsonModel {
    private String url;
    private String width;
    private String height;

    public ImageJsonModel(String url, String width, String height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
