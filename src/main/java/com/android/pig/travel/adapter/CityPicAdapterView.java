/*
 * Builds a picture tile with a destination name at a width chosen by the caller. The constructor
 * fixes the width, reads the height from the img_height dimension and builds the image URL for
 * that size once, so binding only sets the size and loads the URL. The tile reports itself
 * cacheable to the base class, unlike the creators that leave that unchanged.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.view.RoundImageView;
import com.asdid.pdfig.tfdgel.R;

public final class CityPicAdapterView extends BaseViewCreator {
    private String imageUrl;
    private String name;
    private int width;
    private int height;


    public CityPicAdapterView(String imageUrl, String cityName, int width) {
        this.name = cityName;
        this.width = width;
        // The height is the same for every tile; only the width varies between callers.
        this.height = AppHelper.getDimenPixelSize(R.dimen.img_height);
        // Built after the height is set, because the URL is requested at both dimensions.
        this.imageUrl = ImageUtils.buildCdnUrl(imageUrl, width, height, false);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {

        return inflater.inflate(R.layout.adapter_city_pic, parent, false);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.img_view, convertView.findViewById(R.id.img_view));
        views.put(R.id.destnation_name, convertView.findViewById(R.id.destnation_name));

        return views;
    }

    @Override
    public void bindView(Context context, View convertView, SparseArray<View> holder) {
        RoundImageView picView = (RoundImageView) holder.get(R.id.img_view);
        TextView dname = (TextView) holder.get(R.id.destnation_name);
        dname.setText(name);
        // The size is set on every bind, because a recycled image view may still carry another
        // tile's width and height.
        ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        picView.setLayoutParams(layoutParams);
        ImageUtils.loadImage(picView, imageUrl);
    }
}
