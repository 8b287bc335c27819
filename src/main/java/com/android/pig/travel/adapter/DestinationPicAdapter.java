/*
 * Shows a block of destination pictures: a grid with three square cells per row, one cell per
 * Destination, plus an optional see-more link. Each bind builds a new MultiTypeAdapter of
 * CityPicAdapterView items in list order. A tapped grid position therefore indexes straight into
 * destinations and opens that destination's actionUrl through UriRouter.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ExpandableGridView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;

import java.util.ArrayList;
import java.util.List;

public final class DestinationPicAdapter extends BaseViewCreator {
    private List<Destination> destinations;
    /**
     * Package-visible; a null or empty value hides the see-more link.
     */
    String moreUrl;
    private MultiTypeAdapter adapter;

    public DestinationPicAdapter(List<Destination> destinations, String moreUrl) {
        this.destinations = destinations;
        this.moreUrl = moreUrl;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.destnation_pic_adapter_view, container, false);
        return root;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.dest_title, convertView.findViewById(R.id.dest_title));
        views.put(R.id.see_more, convertView.findViewById(R.id.see_more));
        views.put(R.id.list_view, convertView.findViewById(R.id.list_view));

        return views;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> views) {
        ExpandableGridView gridView = (ExpandableGridView) views.get(R.id.list_view);

        int left = gridView.getPaddingLeft();
        int right = gridView.getPaddingRight();
        // The cell side divides the width left after the grid's padding and two 8 dp gaps by
        // three; e.g. on a 1080 px screen at 3 px per dp with 24 px padding each side, (1080 - 24
        // - 24 - 48) / 3 = 328 px.
        int spacing = DisplayUtils.dpToPx(context, 8);

        // three images per row
        int imageDimen = (DeviceInfo.screenWidth - left - right - spacing * 2) / 3;
        List<BaseViewCreator> items = new ArrayList<>();

        TextView seeMore = (TextView) views.get(R.id.see_more);
        if (TextUtils.isEmpty(moreUrl)) {
            seeMore.setVisibility(View.GONE);
        } else {
            seeMore.setVisibility(View.VISIBLE);
            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, moreUrl);
                }
            });
        }

        // Replaced on every bind, so the field holds the adapter of the most recent bind.
        adapter = new MultiTypeAdapter(context);

        // Expects destinations to be non-null; an empty list yields an empty grid.
        for (Destination destination : destinations) {
            items.add(new CityPicAdapterView(destination.imgUrl, destination.nameCn, imageDimen));
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the destinations list are ignored rather than indexing past
                // its end.
                if (position >= 0 && position < destinations.size()) {
                    UriRouter.openUri(context, destinations.get(position).actionUrl);
                }
            }
        });

        gridView.setAdapter(adapter);
        adapter.replaceItems(items);
    }
}
