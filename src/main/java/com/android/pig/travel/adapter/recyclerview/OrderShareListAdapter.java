/*
 * Lists shareable orders as rows with a cover image, name, optional address, price and share text.
 * Each bind fills the row from its OrderShareInfoItem and loads the cover at a square size taken
 * from a dimension resource. It also attaches a listener that opens the share page for that item's
 * order number.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.OrderShareInfoItem;

public class OrderShareListAdapter extends BaseListAdapter<OrderShareInfoItem> {

    public OrderShareListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_order_share_layout, parent, false);

        return new OrderShareViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            OrderShareInfoItem item = getItem(position);
            if (item != null) {
                OrderShareViewHolder viewHolder = (OrderShareViewHolder) holder;

                viewHolder.titleView.setText(item.name);

                // An empty or null address hides the line. Visibility is set both ways because
                // holders are recycled.
                viewHolder.addressView.setVisibility(TextUtils.isEmpty(item.address)? View.GONE: View.VISIBLE);
                viewHolder.addressView.setText(item.address);
                viewHolder.priceView.setText(item.priceStr);
                viewHolder.descriptionView.setText(item.orderShareInfo);

                // The image is requested square, with both sides at the size from
                // item_order_share_image_size.
                int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.item_order_share_image_size);
                String imageUrl = ImageUtils.buildImageUrl(item.imgUrl, imageSize, imageSize);
                ImageUtils.loadImageInContext(getContext(), viewHolder.coverView, imageUrl);

                // Rebuilt on each bind so a tap uses this row's order number and not one from an
                // earlier binding of the holder.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openShareOrder(getContext(), item.orderNo);
                    }
                });
            }
        }
    }

    private class OrderShareViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView titleView;
        TextView descriptionView;
        TextView addressView;
        TextView priceView;

        public OrderShareViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.iv_item_order_share_cover);
            titleView = itemView.findViewById(R.id.tv_item_order_share_title);
            descriptionView = itemView.findViewById(R.id.tv_item_order_share_description);
            addressView = itemView.findViewById(R.id.tv_item_order_share_address);
            priceView = itemView.findViewById(R.id.tv_item_order_share_price);
        }
    }


}
