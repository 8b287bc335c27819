/*
 * Edits a day-by-day itinerary, one row per DayScheduleData. Each row has a numbered day title, a
 * nested vertical list of scenic spots, and a delete button. Every view holder owns its own
 * ItineraryScenicAdapter, wrapped in a LoadMoreAdapter whose footer is an add-spot button. Binding
 * loads the day's destinations into the nested adapter and hooks its events. Name changes, added
 * spots and deleted days are applied to this adapter's items first, and then reported to the
 * ScheduleDayListener.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.pig.travel.module.json.DayScheduleData;
import com.android.pig.travel.module.json.ScenicModel;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;

/**
 * 行程安排每天适配器
 */
public class ScheduleDayAdapter extends BaseListAdapter<DayScheduleData> {

    /**
     * Optional: each callback checks it for null, and this adapter's item lists are updated
     * whether or not it is set.
     */
    private ScheduleDayListener listener;

    public ScheduleDayAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_itinerary_schedule_day, parent, false);
        // A new nested adapter is made only when a holder is created; later binds reuse it with a
        // different day's data.
        ItineraryScenicAdapter adapter = new ItineraryScenicAdapter(getContext());
        DayViewHolder viewHolder = new DayViewHolder(view, adapter);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every holder this adapter recycles is a DayViewHolder
        // and the cast in onBindViewHolder holds.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        final DayViewHolder viewHolder = (DayViewHolder) holder;
        DayScheduleData dayData = getItem(position);

        // Days are numbered from one: position 0 shows day 1, position 2 shows day 3.
        viewHolder.dayTitleView.setText(getContext().getResources().getString(R.string.itinerary_schedule_day_title, position + 1));
        // The footer click handler is attached only once per holder. It reads this field, so it
        // acts on the day from the latest bind rather than the day it was first attached for.
        viewHolder.boundPosition = position;

        // 尚无底部视图时添加“添加景点”按钮
        if (viewHolder.loadMoreAdapter.getFooterCount() <= 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_itinerary_schedule_add_scenic, viewHolder.scenicListView, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds an empty spot both to the nested list and to the destinations of the
                    // day at boundPosition, then tells the listener which day gained a spot.
                    viewHolder.scenicAdapter.addItem(new ScenicModel(""));
                    getItems().get(viewHolder.boundPosition).destinations.add(new ScenicModel(""));

                    if (listener != null) {
                        listener.onScenicAddClick(viewHolder.boundPosition);
                    }
                }
            });
            viewHolder.loadMoreAdapter.addFooterView(view);
        }

        // Passes this day's index to the nested adapter before its contents are replaced with this
        // day's destinations.
        viewHolder.scenicAdapter.setSelectedPosition(position);
        viewHolder.scenicAdapter.replaceAll(dayData.destinations);
        // Each bind sets a new scenic listener, so callbacks from the nested list refer to the day
        // that is currently bound.
        viewHolder.scenicAdapter.setScenicListener(new ItineraryScenicAdapter.OnScenicChangeListener() {
            @Override
            public void onScenicNameChanged(String city, int scheduleIndex, int index) {
                // Both indexes are checked against the current lists, and a report past either end
                // is dropped without notifying anyone. A valid report replaces the spot at that
                // index with a new ScenicModel holding the new name; for example, scheduleIndex 1
                // and index 2 replace the third spot of the second day.
                if (scheduleIndex < getItemCount()) {
                    if (index < getItems().get(scheduleIndex).destinations.size()) {
                        getItems().get(scheduleIndex).destinations.remove(index);
                        getItems().get(scheduleIndex).destinations.add(index, new ScenicModel(city));

                        if (listener != null) {
                            listener.onScenicChanged(city, scheduleIndex, index);
                        }
                    }
                }
            }

            @Override
            public void onScenicRemoved(int index) {
                if (listener != null) {
                    listener.onScenicRemoved(position, index);
                }
            }
        });

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; the removal is skipped if that index
                // no longer lies inside the list. notifyDataSetChanged then rebinds every row, so
                // the titles are renumbered and every handler captures its new position.
                if (getItemCount() > 0 && position >= 0 && position < getItemCount()) {
                    removeItem(position);
                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.onDayDeleted(position);
                    }
                }
            }
        });
    }

    private class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayTitleView;
        RecyclerView scenicListView;
        ImageButton deleteButton;
        ItineraryScenicAdapter scenicAdapter;
        LoadMoreAdapter loadMoreAdapter;
        /**
         * Day index from the most recent bind; the footer button's handler reads it.
         */
        int boundPosition;

        public DayViewHolder(View itemView, ItineraryScenicAdapter adapter) {
            super(itemView);
            dayTitleView = (TextView) itemView.findViewById(R.id.day_title);
            scenicListView = (RecyclerView) itemView.findViewById(R.id.scenic_list);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btn_delete);
            // The nested list is set up once per holder: a vertical layout, bottom spacing between
            // spots, and the scenic adapter wrapped in a LoadMoreAdapter so that a footer view can
            // be added.
            scenicListView.setLayoutManager(new LinearLayoutManager(getContext()));
            scenicListView.addItemDecoration(new BottomSpaceDecoration());

            scenicAdapter = adapter;
            loadMoreAdapter = new LoadMoreAdapter(scenicAdapter);
            scenicListView.setAdapter(loadMoreAdapter);
        }
    }

    /**
     * Reports edits after this adapter's data has been updated: spot renames, spot removals, spot
     * additions by day, and day deletions.
     */
    public interface ScheduleDayListener {
        void onScenicChanged(String name, int scheduleIndex, int index);

        void onScenicRemoved(int scheduleIndex, int index);

        void onScenicAddClick(int scheduleIndex);

        void onDayDeleted(int index);
    }

    public void setListener(ScheduleDayListener listener) {
        this.listener = listener;
    }
}
