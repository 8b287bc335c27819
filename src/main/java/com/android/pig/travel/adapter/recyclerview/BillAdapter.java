/*
 * Shows a list of bills, where each row carries an icon, name, signed amount, description and
 * remaining amount. Clicking a row opens the bill's own action URL when it has one, and otherwise
 * the bill detail screen. onCreateViewHolder inflates a single layout and returns a TradeHolder,
 * and onBindViewHolder picks the bind method by the holder's class.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Bill;

public class BillAdapter extends BaseListAdapter<Bill> {
    public BillAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: every row gets the same layout and holder type.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bill_sheets_view, parent, false);
        return new TradeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        // The position comes from the RecyclerView and lies within getItemCount, so the list is
        // read directly rather than through the null-returning getItem.
        Bill sheet = getItems().get(position);
        if (holder instanceof OrderHolder) {
            ((OrderHolder) holder).bind(sheet);
        } else if (holder instanceof TradeHolder) {
            ((TradeHolder) holder).bind(sheet);
        }
    }

    private class OrderHolder extends RecyclerView.ViewHolder {
        BillAdapter adapter;
        TextView orderNoView;
        TextView createTimeView;
        ImageView iconView;
        TextView nameView;
        TextView descView;
        TextView amountView;

        protected OrderHolder() {
            super(null);
        }

        void bind(final Bill bill) {
            orderNoView.setText(bill.orderNo);
            String time = bill.createTime;
            createTimeView.setText(time);

            // The logo URL is built for a square 60dp image converted to pixels, using the same
            // size for width and height.
            int logoSize = DisplayUtils.convertDpToPx(adapter.getContext(), 60.0F);
            String logoUrl = ImageUtils.buildImageUrl(bill.icon, logoSize, logoSize);
            ImageUtils.loadImageWithPlaceholderInContext(adapter.getContext(), iconView, logoUrl, R.drawable.default_user_bg);

            nameView.setText(bill.name);
            descView.setText(bill.description);

            // The amount's leading sign picks its color: "+20" gets the first color, "-5" the
            // second, and "20" the third. A null or empty amount clears the text but keeps
            // whatever color the view had before.
            if (!TextUtils.isEmpty(bill.amount)) {
                amountView.setText(bill.amount);
                if (bill.amount.startsWith("+")) {
                    amountView.setTextColor(Color.parseColor("#F57A7B"));
                } else if (bill.amount.startsWith("-")) {
                    amountView.setTextColor(Color.parseColor("#5ac65c"));
                } else {
                    amountView.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                amountView.setText("");
            }

            // A non-empty actionUrl takes priority; only a null or empty URL falls back to the
            // built-in bill detail screen for this bill.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bill.actionUrl)) {
                        UriRouter.openUri(adapter.getContext(), bill.actionUrl);
                    } else {
                        Navigator.openBillDetail(adapter.getContext(), bill);
                    }
                }
            });
        }
    }

    private class TradeHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleView;
        TextView amountView;
        TextView descView;
        TextView remainAmountView;

        /**
         * The views are looked up once per holder, so each bind only writes values into them.
         */
        public TradeHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
            amountView = (TextView) itemView.findViewById(R.id.count);
            remainAmountView = (TextView) itemView.findViewById(R.id.tv_remain_amount) ;
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
        }

        void bind(final Bill bill) {
            // The icon URL asks for a 48dp square converted to pixels, and default_loading_bg is
            // passed as the placeholder.
            int size = DisplayUtils.convertDpToPx(getContext(), 48.0F);
            String url = ImageUtils.buildImageUrl(bill.icon, size, size);
            ImageUtils.loadImageWithPlaceholderInContext(getContext(), icon, url, R.drawable.default_loading_bg);
            titleView.setText(bill.name);
            // Same sign rule as above: "+" gives the first color, "-" the second, and any other
            // first character the third; an empty amount only clears the text, so the color from
            // the row's previous bill stays on the view.
            if (!TextUtils.isEmpty(bill.amount)) {
                amountView.setText(bill.amount);
                if (bill.amount.startsWith("+")) {
                    amountView.setTextColor(Color.parseColor("#F57A7B"));
                } else if (bill.amount.startsWith("-")) {
                    amountView.setTextColor(Color.parseColor("#5ac65c"));
                } else {
                    amountView.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                amountView.setText("");
            }

            // The listener is replaced on every bind, so a click acts on the bill currently bound
            // to this recycled row rather than an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bill.actionUrl)) {
                        UriRouter.openUri(getContext(), bill.actionUrl);
                    } else {
                        Navigator.openBillDetail(getContext(), bill);
                    }
                }
            });

            // These two fields are written on every bind without an emptiness check, so a recycled
            // row never keeps the previous bill's remaining amount or description.
            remainAmountView.setText(bill.remainAmount);
            descView.setText(bill.description);
        }
    }
}
