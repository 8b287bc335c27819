/*
 * Describes an image list by type, index and load-more flag; images stays null until parseImages
 * fills it from a JSON array.
 */
package com.android.pig.travel.monitor.event;

import com.android.pig.travel.module.json.ImageJsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ImageListEvent {
    public List<ImageJsonModel> images;
    public int type;
    public int index;
    public boolean loadMore;

    public ImageListEvent(int type, int index) {
        this.type = type;
        this.index = index;
        this.loadMore = false;
        this.images = null;
    }

    public ImageListEvent(int type, int index, boolean loadMore) {
        this.type = type;
        this.index = index;
        this.loadMore = loadMore;
    }

    public void parseImages(String data) {
        // The anonymous TypeToken subclass keeps the generic List<ImageJsonModel> type at runtime;
        // without it Gson would build untyped maps instead of ImageJsonModel objects.
        images = new Gson().fromJson(data, new TypeToken<List<ImageJsonModel>>() {
        }.getType());
    }
}
