/*
 * Shows a user's point transactions, one row per UserPoint, with title, creation time and a signed
 * amount. The amount's color depends on whether points were gained or spent. The state view is
 * hidden on every bind, and the rows have no click handling.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.UserPoint;

public class TradeListAdapter extends BaseListAdapter<UserPoint> {

    public TradeListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the context field from BaseListAdapter, where the other adapters call
        // getContext().
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_trade_list, parent, false);
        return new TradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding for any holder that is not a TradeViewHolder; instanceof is false for null
        // as well.
        if (holder == null || !(holder instanceof TradeViewHolder)) {
            return;
        }
        UserPoint item = getItems().get(position);
        TradeViewHolder viewHolder = (TradeViewHolder) holder;
        viewHolder.titleView.setText(item.title);
        viewHolder.timeView.setText(item.createTime);
        // Hidden on every bind, so a recycled row never shows a state value.
        viewHolder.stateView.setVisibility(View.GONE);

        int amount = item.point;
        // Zero and gains get a plus sign and one color, and losses get a minus sign before their
        // absolute value in another color; for example 25 shows "+25", 0 shows "+0" and -30 shows
        // "-30".
        if (amount >= 0) {
            viewHolder.amountView.setText("+" + String.valueOf(amount));
            viewHolder.amountView.setTextColor(Color.parseColor("#F57A7B"));
        } else {
            viewHolder.amountView.setText("-" + String.valueOf(Math.abs(amount)));
            viewHolder.amountView.setTextColor(Color.parseColor("#5ac65c"));
        }
    }

    /**
     * Caches the title, amount, time and state views of an inflated transaction row.
     */
    private class TradeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView amountView;
        TextView timeView;
        TextView stateView;

        public TradeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            amountView = (TextView) itemView.findViewById(R.id.amount_view);
            stateView = (TextView) itemView.findViewById(R.id.state);
        }
    }
}
