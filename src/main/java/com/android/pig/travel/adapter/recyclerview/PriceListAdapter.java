/*
 * Lists JourneyPrice entries, showing each one's name, description and formatted price. Taps and
 * long presses are passed to an optional PriceListener. onCreateViewHolder inflates
 * item_price_list. Each bind sets both click handlers again, capturing that row's price and
 * position.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.util.TextFormatUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyPrice;

/**
 * 价格列表适配器
 */
public class PriceListAdapter extends BaseListAdapter<JourneyPrice> {

    /**
     * Null until setListener is called; both handlers check it before calling it.
     */
    private PriceListener listener;

    public PriceListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_price_list, parent, false);
        return new PriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PriceViewHolder viewHolder = (PriceViewHolder) holder;
        final JourneyPrice price = getItem(position);
        viewHolder.nameView.setText(price.name);
        viewHolder.descView.setText(price.description);
        // price.price is an object unwrapped with floatValue, so a null price throws here. The
        // float is formatted by TextFormatUtil.formatFloat and inserted into the price_desc string
        // resource.
        viewHolder.priceView.setText(getContext().getResources().getString(R.string.price_desc, TextFormatUtil.formatFloat(price.price.floatValue())));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPriceClick(price);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Unlike the tap callback, the long press also reports the position captured
                    // when this row was bound.
                    listener.onPriceLongClick(price, position);
                }
                // Returning true consumes the long press, so lifting the finger afterwards does
                // not deliver onPriceClick as well.
                return true;
            }
        });
    }

    /**
     * Caches the name, description and price views found in the inflated row.
     */
    private class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView descView;
        TextView priceView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_price_name);
            descView = (TextView) itemView.findViewById(R.id.tv_price_desc);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * A tap passes only the item; a long press passes the item and its bound position.
     */
    public interface PriceListener {
        void onPriceClick(JourneyPrice item);

        void onPriceLongClick(JourneyPrice price, int position);
    }

    public void setListener(PriceListener listener) {
        this.listener = listener;
    }
}
