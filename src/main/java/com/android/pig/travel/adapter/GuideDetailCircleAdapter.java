/*
 * Builds the "view more" entry for a guide's circle: one inflated layout whose grid shows the
 * given image URLs through GuideCircleAdapter. A tap on any grid cell or on the whole view opens
 * the same circle page for the stored guide id. Only the whole-view tap also records a tracking
 * event.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

/**
 * 达人圈查看更多
 */
public class GuideDetailCircleAdapter extends BaseViewCreator{
    private List<String> imageUrls;
    private long guideId;

    public GuideDetailCircleAdapter(List<String> imageUrls, long guideId){
        this.imageUrls = imageUrls;
        this.guideId = guideId;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.guide_detail_circle_view, parent, false);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> array = new SparseArray<>();
        // The grid is the only view bindView needs, so it is the only one cached.
        array.put(R.id.image_container, view.findViewById(R.id.image_container));
        return array;
    }


    @Override
    public void bindView(final Context context, View view, SparseArray<View> viewCache) {
        GridView imageContainer = (GridView)viewCache.get(R.id.image_container);

        // A new grid adapter is built on each bind, so the grid shows the list passed to the
        // constructor.
        GuideCircleAdapter adapter = new GuideCircleAdapter(context, imageUrls);
        imageContainer.setAdapter(adapter);

        // Item clicks arrive here and open the circle page without the tracking call made by the
        // whole-view listener below.
        imageContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Navigator.openGuideDetailCircle(context, guideId);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //达人圈
                Navigator.openGuideDetailCircle(context, guideId);
                // The id is sent as its decimal string, e.g. 42 becomes "42".
                EventTracker.trackGuideCircleClick(context, String.valueOf(guideId));
            }
        });
    }
}
