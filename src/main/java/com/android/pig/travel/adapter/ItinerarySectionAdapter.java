/*
 * RecyclerView adapter for itinerary sections. Each section row shows its title and nests a
 * vertical list of that section's items, with a bottom-space decoration. The nested list's layout
 * manager and decoration are set once per holder. A new item adapter is built on every bind and
 * given the section position and the section's items.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.ItineraryItemAdapter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ItinerarySection;

public class ItinerarySectionAdapter extends BaseListAdapter<ItinerarySection> {
    public ItinerarySectionAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_itinerary_section, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder skips binding entirely.
        if (holder != null) {
            ItinerarySection section = getItem(position);
            SectionHolder viewHolder = (SectionHolder) holder;
            viewHolder.titleView.setText(section.title);
            // A fresh nested adapter is built per bind and given the section index. Rebinding a
            // recycled holder replaces the old adapter rather than reusing it.
            ItineraryItemAdapter adapter = new ItineraryItemAdapter(getContext(), position);
            viewHolder.listView.setAdapter(adapter);
            // Items are handed over after setAdapter, so the nested list receives them through
            // replaceAll on an adapter it already holds.
            adapter.replaceAll(section.itineraryItems);
        }
    }

    private class SectionHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView listView;

        public SectionHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.itinerary_section_title);
            listView = (RecyclerView) itemView.findViewById(R.id.itinerary_section_list);

            // These are set in the constructor so each holder's nested list gets exactly one
            // layout manager and one decoration. Adding the decoration on bind would stack copies
            // on reused holders.
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            listView.addItemDecoration(new BottomSpaceDecoration());
        }
    }
}
