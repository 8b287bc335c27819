/*
 * Lists destination cities, showing each one's Chinese and English names. Long presses are
 * reported to an optional CityListener. Rows have no tap handler. Each bind sets a new long-press
 * handler that captures that row's Destination and position, so the callback always refers to the
 * latest bind.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;

/**
 * 城市列表适配器
 */
public class ScheduleCityAdapter extends BaseListAdapter<Destination> {

    /**
     * Null until setListener is called; the long-press handler checks it before calling.
     */
    private CityListener listener;

    public ScheduleCityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Destination city = getItem(position);
        CityViewHolder viewHolder = (CityViewHolder) holder;
        viewHolder.nameView.setText(city.nameCn);
        viewHolder.nameEnView.setText(city.nameEn);
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onCityLongClick(city, position);
                }
                // Returning false reports the long press as not consumed. The view can then go on
                // with its default handling after the listener has run.
                return false;
            }
        });
    }

    /**
     * Caches the Chinese-name and English-name views of an inflated city row.
     */
    private class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView nameEnView;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            nameEnView = (TextView) itemView.findViewById(R.id.tv_name_en);
        }
    }

    /**
     * Called with the long-pressed city and the adapter position captured when its row was bound.
     */
    public interface CityListener {
        void onCityLongClick(Destination item, int position);
    }

    public void setListener(CityListener listener) {
        this.listener = listener;
    }
}
