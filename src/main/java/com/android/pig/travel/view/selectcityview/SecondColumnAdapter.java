/*
 * Adapter for both the destination column and the city column. Rows come from
 * item_select_city_second_column and bind the item's name and selected flag to the TextView with
 * id text_view.
 */
package com.android.pig.travel.view.selectcityview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class SecondColumnAdapter extends BaseSelectCityAdapter {


    public class SecondColumnViewHolder extends BaseViewHolder {

        TextView textView;

        public SecondColumnViewHolder(View itemView) {
            super(itemView);
            // Unlike the first column, the text is a child of the row, so the layout can wrap it
            // in other views.
            textView = itemView.findViewById(R.id.text_view);
        }

        @Override
        protected void bind(SelectableItem item) {
            textView.setText(item.getName());
            textView.setSelected(item.isSelected());
        }
    }

    public SecondColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_city_second_column, parent, false);
        return new SecondColumnViewHolder(view);
    }
}
