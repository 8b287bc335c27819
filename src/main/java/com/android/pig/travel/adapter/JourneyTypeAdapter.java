/*
 * Shows journey types as image-and-title cells and routes a tap on one. A non-empty actionUrl is
 * opened directly. Otherwise a traffic type opens the airport pick search for the destination, and
 * any other type opens the inner "destination" uri with the type id and the destination name as
 * both name and search keyword. The destination comes from setDestination and is read when the tap
 * happens, not when the cell is bound.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.JourneyTypeInfo;

import java.util.List;

public class JourneyTypeAdapter extends BaseAdapter {
    private List<JourneyTypeInfo> types;
    public Context context;
    /**
     * Read inside the click handler, so calling setDestination after the cells are drawn still
     * changes where existing cells lead.
     */
    public Destination destination;


    public JourneyTypeAdapter(Context context, List<JourneyTypeInfo> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types != null ? types.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return types != null ? types.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before any view work. A non-null list is implied because getCount is 0 when it
        // is null.
        final JourneyTypeInfo typeInfo = (JourneyTypeInfo) getItem(position);
        JourneyTypeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_category_item_view, parent, false);
            holder = new JourneyTypeViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (JourneyTypeViewHolder) convertView.getTag();
        }
        // The views are looked up again on every bind rather than only on inflation.
        holder.icon = (ImageView) convertView.findViewById(R.id.home_category_image);
        holder.title = (TextView) convertView.findViewById(R.id.home_category_title);
        ImageUtils.loadImage(holder.icon, typeInfo.imgUrl);
        holder.title.setText(typeInfo.name);
        // Each bind installs a listener holding this row's type, so recycled cells act on the type
        // they currently show.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeClicked(context, typeInfo, destination);
            }
        });
        return convertView;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    private void onTypeClicked(Context context, JourneyTypeInfo type, Destination destination2) {
        // A non-empty actionUrl takes priority over journeyType.
        if (!TextUtils.isEmpty(type.actionUrl)) {
            UriRouter.openUri(context, type.actionUrl);
        } else if (!TextUtils.isEmpty(type.actionUrl)) {
            UriRouter.openUri(this.context, type.actionUrl);
        } else if (type.journeyType != null) {
            if (type.journeyType == JourneyType.JOURNEY_TYPE_TRAFFIC.getValue()) {
                Navigator.openAirportPickSearchFor(BaseActivity.getCurrentActivity(), destination2);
            } else {
                String str;
                // Without a destination the name is empty. The destinationId sent is 0 in both
                // cases.
                if (destination2 != null) {
                    str = destination2.nameCn;
                } else {
                    str = "";
                }
                UriRouter.openUri(this.context, UriRouter.buildInnerUrlWithParams("destination", new Pair<>("destinationId", Integer.valueOf(0)), new Pair<>("destinationName", str), new Pair<>("destination_type", type.journeyType), new Pair<>("key_search_key_word", str)));
            }
        }
    }

    private class JourneyTypeViewHolder {
        ImageView icon;
        TextView title;
    }
}
