/*
 * Shows point-of-interest search results, one row per MapAddressItem. Each row shows a place-type
 * label on a colored background, then the place name. onCreateViewHolder inflates item_poi_search
 * and caches its two text views. onBindViewHolder fills them through the two place-type lookups
 * and passes a tap on the row to the listener, if setListener has set one. Items and the context
 * come from BaseListAdapter through getItem and getContext.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.PoiPlaceType;

/**
 * 兴趣点搜索结果适配器
 */
public class PoiSearchAdapter extends BaseListAdapter<MapAddressItem> {

    /**
     * Stays null until setListener is called; while it is null, row taps do nothing.
     */
    private PoiSearchListener listener;

    public PoiSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_poi_search, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PoiViewHolder viewHolder = (PoiViewHolder) holder;
        // The click handler below captures this item and this position, so a tap reports the
        // values from the most recent bind; each rebind sets a new handler in place of the old
        // one.
        final MapAddressItem item = getItem(position);
        viewHolder.typeView.setText(getPlaceTypeName(item.placeType));
        viewHolder.typeView.setBackgroundColor(getPlaceTypeColor(item.placeType));
        viewHolder.nameView.setText(item.name);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPoiClick(item, position);
                }
            }
        });
    }

    /**
     * Returns a fixed label for each of the five listed place types; any other value, including
     * null, falls through and returns null.
     */
    private String getPlaceTypeName(PoiPlaceType placeType) {
        String tag = null;
        if (placeType == PoiPlaceType.PLACE_TYPE_FEATURE_SPOT) {
            tag = "景点";
        } else if (placeType == PoiPlaceType.PLACE_TYPE_REPAST) {
            tag = "餐饮";
        } else if (placeType == PoiPlaceType.PLACE_TYPE_SHOPPING) {
            tag = "购物点";
        } else if (placeType == PoiPlaceType.PLACE_TYPE_HOTEL) {
            tag = "酒店";
        } else if (placeType == PoiPlaceType.PLACE_TYPE_TRAFFIC) {
            tag = "交通";
        }
        return tag;
    }

    /**
     * Starts from the spot color, so an unlisted or null type gets the spot color; the first
     * branch reads that same color again.
     */
    private int getPlaceTypeColor(PoiPlaceType placeType) {
        int tag = getContext().getResources().getColor(R.color.schedule_spot_color);
        if (placeType == PoiPlaceType.PLACE_TYPE_FEATURE_SPOT) {
            tag = getContext().getResources().getColor(R.color.schedule_spot_color);
        } else if (placeType == PoiPlaceType.PLACE_TYPE_REPAST) {
            tag = getContext().getResources().getColor(R.color.schedule_repast_color);
        } else if (placeType == PoiPlaceType.PLACE_TYPE_SHOPPING) {
            tag = getContext().getResources().getColor(R.color.schedule_shopping_color);
        } else if (placeType == PoiPlaceType.PLACE_TYPE_HOTEL) {
            tag = getContext().getResources().getColor(R.color.schedule_hotel_color);
        } else if (placeType == PoiPlaceType.PLACE_TYPE_TRAFFIC) {
            tag = getContext().getResources().getColor(R.color.schedule_traffic_color);
        }
        return tag;
    }

    /**
     * Looks up the type and name views once per inflated row, so binding does not repeat
     * findViewById.
     */
    private class PoiViewHolder extends RecyclerView.ViewHolder {
        TextView typeView;
        TextView nameView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the tapped item and its adapter position as captured at bind time.
     */
    public interface PoiSearchListener {
        void onPoiClick(MapAddressItem item, int position);
    }

    public void setListener(PoiSearchListener listener) {
        this.listener = listener;
    }
}
