/*
 * Builds a full-width picture card with a city caption that opens the stored action URL when
 * tapped. createView sizes the row from the screen width and stores the image size in fields.
 * bindView then passes that size to the image loader, so createView has to run on this instance
 * before bindView. The card's data is fixed by the constructor.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.TXImageView;
import com.asdid.pdfig.tfdgel.R;

public final class ChildCardImgImpl extends BaseViewCreator {

    private String imageUrl;

    private String actionUrl;

    private String cityName;

    private String areaName;

    private int imageWidth;

    private int imageHeight;

    public ChildCardImgImpl(String imageUrl, String actionUrl, String cityName, String areaName) {
        this.imageUrl = imageUrl;
        this.actionUrl = actionUrl;
        this.cityName = cityName;
        this.areaName = areaName;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_common_view, parent, false);
        // The row size is set in code rather than taken from the layout file, so every card of
        // this kind gets the same size.
        AbsListView.LayoutParams terminalLayoutParams = new AbsListView.LayoutParams(0, 0);
        imageWidth = DisplayUtils.getScreenWidth();
        terminalLayoutParams.width = imageWidth;
        // Height follows a 640:480 ratio of the padded content width
        imageHeight = (int) ((DisplayUtils.getScreenWidth() - view.getPaddingLeft() - view.getPaddingRight()) * 480.0f / 640);
        terminalLayoutParams.height = imageHeight;
        view.setLayoutParams(terminalLayoutParams);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.tx_img_view, convertView.findViewById(R.id.tx_img_view));
        views.put(R.id.city, convertView.findViewById(R.id.city));
        return views;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> holder) {

        TXImageView txImageView = (TXImageView) holder.get(R.id.tx_img_view);
        // The load uses the size stored by createView, so the requested image matches the card.
        txImageView.loadImage(imageUrl, imageWidth, imageHeight);

        TextView city = (TextView) holder.get(R.id.city);
        // City and area go on two lines, or the city alone; with no city, nothing is set, so an
        // area name by itself is never shown.
        if (!TextUtils.isEmpty(cityName)) {
            if (!TextUtils.isEmpty(areaName)) {
                city.setText(cityName + "\n" + areaName);
            }else{
                city.setText(cityName);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is attached again on every bind, so a recycled card opens the URL
                // of the card bound last.
                UriRouter.openUri(context, actionUrl);
            }
        });

    }
}
