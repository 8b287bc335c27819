/*
 * Shows address entries as rows of name and detail address, marking at most one chosen row with a
 * confirm icon. The chosen index is kept in the adapter. onBindViewHolder compares each row's
 * position with it, and setSelectedPosition stores a new index and then rebinds every row so the
 * mark moves.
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

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AddressItem;

public class AddressAdapter extends BaseListAdapter<AddressItem> {

    /**
     * Index of the marked row. The starting -1 matches no position, so no row is marked until
     * setSelectedPosition is called with a real index.
     */
    private int selectedPosition = -1;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_poi_address_item, parent,
                false);

        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;

            AddressItem addressItem = getItems().get(position);
            addressViewHolder.setTitle(addressItem.name);

            addressViewHolder.setSubTitle(addressItem.detailAddress);

            // Set on every bind, not only for the chosen row, because holders are recycled and a
            // reused row must hide an icon left from another position.
            addressViewHolder.confirmView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // A full refresh is used because both the old and the new chosen rows need rebinding.
        // Moving from 2 to 5 hides the icon at 2 and shows it at 5.
        notifyDataSetChanged();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subTitleView;
        private ImageView confirmView;

        public AddressViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            subTitleView = itemView.findViewById(R.id.sub_title);
            confirmView = itemView.findViewById(R.id.confirm_btn);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setSubTitle(String subTitle) {
            // An empty or null detail address hides the subtitle instead of leaving a blank line.
            // The else branch also undoes a VISIBLE left on a recycled holder.
            if (!TextUtils.isEmpty(subTitle)) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
            } else {
                subTitleView.setVisibility(View.GONE);
            }
        }
    }
}
