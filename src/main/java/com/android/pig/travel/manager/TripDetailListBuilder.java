package com.android.pig.travel.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.android.pig.travel.module.MenuItem;
import com.android.pig.travel.view.TripDetailItemView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Itinerary;
import com.obririx.api.business.protobuf.JourneyExtraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a layout with the rows of an order's itinerary: first the whole schedule under the
 * "manage trip" title, then one row per notes section. Editable rows open the itinerary editor for
 * the order number given as tag; its result comes back under request code 6666.
 */
public final class TripDetailListBuilder {

    private static final int REQUEST_MODIFY_ITINERARY = 6666;

    private final Context context;
    private final Itinerary itinerary;
    private final LinearLayout layout;
    private boolean editable = false;
    private String tag;

    public TripDetailListBuilder(Context context, Itinerary itinerary, LinearLayout layout) {
        this.context = context;
        this.itinerary = itinerary;
        this.layout = layout;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void render() {
        if (itinerary.scheduling != null && !itinerary.scheduling.isEmpty()) {
            List<String> lines = new ArrayList<>();
            for (JourneyExtraInfo info : itinerary.scheduling) {
                if (!TextUtils.isEmpty(info.title)) {
                    lines.add(info.title);
                }
                lines.addAll(info.contents);
            }
            addRow(context.getString(R.string.trip_extra_info_manage_trip), lines);
        }
        if (itinerary.notes != null) {
            for (JourneyExtraInfo info : itinerary.notes) {
                addRow(info.title, info.contents);
            }
        }
    }

    private void addRow(String title, List<String> contents) {
        MenuItem item = new MenuItem();
        item.setTitle(title);
        item.setSummary(TextUtils.join("\n", contents));
        item.setChecked(editable);
        item.setUrl(tag);
        item.setCount(REQUEST_MODIFY_ITINERARY);
        layout.addView(new TripDetailItemView(context, item));
    }
}
