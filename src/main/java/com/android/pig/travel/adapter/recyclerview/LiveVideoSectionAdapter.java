/*
 * Shows a list of titled sections, each with its own vertical list of live video cards. Every
 * section holder builds a nested RecyclerView with a LiveVideoAdapter once. Each bind sets the
 * section title, uses that title as the tracking source page for the section's cards, and hands
 * the section's items to the nested adapter through replaceAll.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.LiveVideoItem;
import com.obririx.api.business.protobuf.LiveVideoSection;

import java.util.List;

public class LiveVideoSectionAdapter extends BaseListAdapter<LiveVideoSection> {

    public LiveVideoSectionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_live_video_section, parent,
                false);

        return new LiveVideoSectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            LiveVideoSectionViewHolder viewHolder = (LiveVideoSectionViewHolder) holder;
            LiveVideoSection liveVideoSection = getItems().get(position);

            viewHolder.titleView.setText(liveVideoSection.title);

            // Updated on each bind so clicks are reported under this section's title, since a
            // recycled holder would otherwise keep the previous section's label.
            viewHolder.adapter.setSourcePage(liveVideoSection.title);
            viewHolder.bindItems(liveVideoSection.items);
        }
    }

    private class LiveVideoSectionViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView recyclerView;
        LiveVideoAdapter adapter;

        public LiveVideoSectionViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);

            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The nested adapter, layout manager and decoration are created once per holder and
            // reused when the holder is rebound to another section, so they are not stacked again
            // on each bind.
            adapter = new LiveVideoAdapter(context);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new BottomSpaceDecoration());
        }

        public void bindItems(List<LiveVideoItem> items) {
            adapter.replaceAll(items);
        }
    }

}
