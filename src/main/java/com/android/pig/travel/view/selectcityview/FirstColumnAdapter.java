/*
 * Adapter for the continent column. Each row is inflated from item_select_city_first_column and
 * shows the item's name, and the view's selected state mirrors the item's flag.
 */
package com.android.pig.travel.view.selectcityview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

/**
 * 第一列adapter，只展示洲(continent)
 */
public class FirstColumnAdapter extends BaseSelectCityAdapter {

    public class FirstColumnViewHolder extends BaseViewHolder {

        TextView textView;

        public FirstColumnViewHolder(View itemView) {
            super(itemView);
            // The root view of the layout must itself be a TextView, or this cast throws.
            textView = (TextView) itemView;
        }

        @Override
        protected void bind(SelectableItem item) {
            textView.setText(item.getName());
            // Selected state is read from the item on each bind, so after replaceAll the row's
            // look follows the flag.
            textView.setSelected(item.isSelected());
        }
    }

    public FirstColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_city_first_column, parent, false);
        return new FirstColumnViewHolder(view);
    }
}
