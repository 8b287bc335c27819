/*
 * Row builder for one trade record. Title, time and state are shown as given. The amount is shown
 * with a sign and a color: positive amounts get a plus sign and one color. Zero and negative
 * amounts get a minus sign, the absolute value and another color.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class TradeListAdapterViewCreator extends BaseViewCreator {
    private String title;
    private String time;
    private float amount;
    private String state;

    public TradeListAdapterViewCreator(String title, String time, float amount, String state) {
        this.title = title;
        this.time = time;
        this.amount = amount;
        this.state = state;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        View contentView=inflater.inflate(R.layout.adapter_trade_list,viewGroup,false);
        return contentView;
    }

    @Override
    public SparseArray<View> findViews(View contentView) {
        SparseArray<View> holderViews=new SparseArray<>();
        holderViews.put(android.support.design.R.id.title,contentView.findViewById(android.support.design.R.id.title));
        holderViews.put(android.support.design.R.id.time,contentView.findViewById(android.support.design.R.id.time));
        holderViews.put(R.id.amount_view,contentView.findViewById(R.id.amount_view));
        holderViews.put(R.id.state,contentView.findViewById(R.id.state));
        return holderViews;
    }

    @Override
    public void bindView(Context context, View contentView, SparseArray<View> holderViews) {

        // Two of these ids come from the support design library's resources and two from the app's
        // own.
        TextView tvTitle= (TextView) holderViews.get(android.support.design.R.id.title);
        TextView tvTime= (TextView) holderViews.get(android.support.design.R.id.time);
        TextView tvAmount= (TextView) holderViews.get(R.id.amount_view);
        TextView tvState= (TextView) holderViews.get(R.id.state);

        tvTitle.setText(title);
        tvTime.setText(time);
        tvState.setText(state);
        // Zero falls into the else branch and shows as - 0.0; e.g. 12.5 gives + 12.5 and -3 gives
        // - 3.0.
        if (amount > 0) {
            tvAmount.setText("+ " + String.valueOf(amount));
            // A color is set in both branches, so a reused row doesn't keep the previous color.
            tvAmount.setTextColor(Color.parseColor("#F57A7B"));
        }else{
            tvAmount.setText("- "+String.valueOf(Math.abs(amount)));
            tvAmount.setTextColor(Color.parseColor("#5ac65c"));
        }
    }
}
