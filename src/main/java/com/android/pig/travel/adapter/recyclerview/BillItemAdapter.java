/*
 * Binds bill line items as rows of name and value, coloring both texts according to the item's
 * highlight flag. Each ItemHolder finds its two text views once, and onBindViewHolder writes the
 * item's text and colors into them.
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
import com.obririx.api.business.protobuf.BillItem;

public class BillItemAdapter extends BaseListAdapter<BillItem> {
    public BillItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.bill_detail_item_sub_view, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        BillItem item = getItems().get(position);
        ItemHolder myHolder = (ItemHolder) holder;
        myHolder.nameView.setText(item.name);
        myHolder.valueView.setText(item.value);
        // highlight is a boxed Boolean; checking for null before unboxing makes a missing flag
        // count as false instead of throwing. Both branches set the colors of both views, so a
        // recycled row never keeps the highlight colors of an earlier item.
        if (item.highlight != null && item.highlight) {
            myHolder.nameView.setTextColor(Color.parseColor("#ff1a1a"));
            myHolder.valueView.setTextColor(Color.parseColor("#ff1a1a"));
        } else {
            myHolder.nameView.setTextColor(Color.parseColor("#666666"));
            myHolder.valueView.setTextColor(Color.parseColor("#333333"));
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            valueView = (TextView) itemView.findViewById(R.id.value);
        }
    }
}
