/*
 * A home-page block that lays out journey categories in a grid, each cell showing an image and a
 * name. setJourneyTypes stores the list, picks the column count and notifies the inner
 * CategoryAdapter, which reads the shared journeyTypes field for its count and cells. Tapping a
 * cell opens the item's actionUrl when it has one. Otherwise the tap routes by journeyType:
 * traffic opens the airport pick search and other types open a destination URL built for that
 * type. Either kind of route is also reported to EventTracker.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ListGridView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.HomeJourneyType;
import com.obririx.api.business.protobuf.JourneyType;

import java.util.List;

public class HomeCategoryView extends FrameLayout {
    private CategoryAdapter adapter;
    private ListGridView gridView;
    private List<HomeJourneyType> journeyTypes;
    /**
     * The constructor's context, kept for inflating cells, loading images and routing taps.
     */
    private Context context;

    public HomeCategoryView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the category layout into this frame first, so the grid lookup that follows finds
     * its view.
     */
    private void init(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.layout_home_item_category, this);
        gridView = (ListGridView) findViewById(R.id.category_item_container);
        this.context = context;
        adapter = new CategoryAdapter();
        gridView.setAdapter(adapter);

    }

    /**
     * A null list is ignored and the old list stays. With fewer than 6 items each gets its own
     * column, so 5 items form one row of 5. From 6 items on there are 4 columns, so 6 items show
     * as 4 and then 2.
     */
    public void setJourneyTypes(List<HomeJourneyType> types) {
        if (null != types) {
            // The caller's list is kept as given, not copied, so it is the same list the adapter
            // reads on its next layout.
            journeyTypes = types;
            if (journeyTypes.size() < 6) {
                gridView.setNumColumns(journeyTypes.size());
            } else {
                gridView.setNumColumns(4);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before the first setJourneyTypes the list is null and the grid shows no cells.
            return (null != journeyTypes) ? journeyTypes.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return (null != journeyTypes && journeyTypes.size() > 0) ? journeyTypes.get
                    (position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HomeJourneyType item = (HomeJourneyType) getItem(position);

            // New cells store their holder as the view tag and recycled cells read it back, but
            // both look up their image and title views again on every call.
            CategoryViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout
                                .layout_category_item_view, parent,
                        false);
                holder = new CategoryViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            holder.imageView = (ImageView) convertView.findViewById(R.id.home_category_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.home_category_title);

            ImageUtils.loadImageInContext(context, holder.imageView, item.imgUrl);
            holder.titleView.setText(item.name);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-empty actionUrl wins over journeyType; when both are missing, the tap
                    // does nothing.
                    if (!TextUtils.isEmpty(item.actionUrl)) {
                        UriRouter.openUri(context, item.actionUrl);
                        EventTracker.trackPlayTypeClick(context, item.name, item.actionUrl);
                    } else if (null != item.journeyType) {
                        // Traffic journeys open the airport transfer search on the current
                        // activity instead of a destination URL.
                        if (item.journeyType == JourneyType.JOURNEY_TYPE_TRAFFIC.getValue()) {
                            // Opens from the activity BaseActivity reports as current, not from
                            // this view's context.
                            Navigator.openAirportPickSearch(BaseActivity.getCurrentActivity());
                        } else {
                            // Builds a destination URL that carries only this journey type.
                            UriRouter.openUri(context, UriRouter.buildDestinationUrlWithType("", 0,
                                    item.journeyType));
                        }
                        // The tracked label is the journey type's numeric value as text, in place
                        // of the URL used above.
                        EventTracker.trackPlayTypeClick(context, item.name, item.journeyType
                                .toString());
                    }
                }
            });
            return convertView;
        }
    }

    private class CategoryViewHolder {
        ImageView imageView;
        TextView titleView;
    }
}
