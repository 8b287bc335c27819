/*
 * Shows order detail lines as name and value pairs, with rows that carry an action URL drawn in
 * red and opening that URL when tapped. A null row list counts as empty. Rows are recycled through
 * a holder kept in the view tag, so every bind sets the text, the colour and the click listener
 * again.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.OrderShareRow;

import java.util.List;

public class OrderShareAdapter extends BaseAdapter {

    private Context context;
    private List<OrderShareRow> orderShareRows;

    public OrderShareAdapter(Context context,List<OrderShareRow> orderShareRows) {
        this.context = context;
        this.orderShareRows = orderShareRows;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position in that case.
        return orderShareRows != null ? orderShareRows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orderShareRows != null ? orderShareRows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderShareViewHolder orderShareViewHolder;
        if (convertView == null) {
            orderShareViewHolder = new OrderShareViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.bill_detail_item_sub_view, parent, false);

            orderShareViewHolder.nameView = convertView.findViewById(R.id.name);
            orderShareViewHolder.valueView = convertView.findViewById(R.id.value);

            convertView.setTag(orderShareViewHolder);

        } else {
            orderShareViewHolder = (OrderShareViewHolder) convertView.getTag();
        }

        // Reads the list directly; getView only gets positions below getCount, which is non-zero
        // only when the list is non-null.
        final OrderShareRow row = orderShareRows.get(position);

        orderShareViewHolder.nameView.setText(row.key);
        orderShareViewHolder.valueView.setText(row.value);

        // Both colours are set on every bind because a recycled row may still have the red colour
        // from an earlier linked row.
        if (!TextUtils.isEmpty(row.actionUrl)) {
            orderShareViewHolder.valueView.setTextColor(Color.parseColor("#ff1a1a"));
        } else {
            orderShareViewHolder.valueView.setTextColor(Color.parseColor("#333333"));
        }

        // A new listener is attached on each bind so a recycled row opens the current row's URL;
        // tapping a row with an empty URL does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(row.actionUrl)) {
                    UriRouter.openUri(context, row.actionUrl);
                }
            }
        });
        return convertView;
    }

    private class OrderShareViewHolder{
        TextView nameView;
        TextView valueView;
    }
}
