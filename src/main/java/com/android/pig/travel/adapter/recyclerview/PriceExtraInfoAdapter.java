/*
 * Displays price extra info entries as read-only rows of title and content; nothing on a row
 * responds to clicks.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.PriceExtraInfo;

public class PriceExtraInfoAdapter extends BaseListAdapter<PriceExtraInfo> {

    public PriceExtraInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_price_extra_info, parent, false);
        return new PriceExtraInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder or a null item skips binding without throwing.
        if (holder != null) {
            PriceExtraInfoViewHolder viewHolder = (PriceExtraInfoViewHolder) holder;
            PriceExtraInfo info = getItem(position);

            if(info != null){
                viewHolder.titleView.setText(info.title);
                viewHolder.contentView.setText(info.content);
            }
        }
    }

    private class PriceExtraInfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        public PriceExtraInfoViewHolder(View view) {
            super(view);
            // The title goes into the view whose id is tv_name.
            titleView = (TextView) view.findViewById(R.id.tv_name);
            contentView = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
