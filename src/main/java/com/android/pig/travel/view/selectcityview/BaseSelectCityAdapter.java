/*
 * Base for the city picker's column adapters. Each row binds its SelectableItem through the
 * holder's bind method, and a click on the row reports that item and its position to a single
 * registered listener. Subclasses supply onCreateViewHolder.
 */
package com.android.pig.travel.view.selectcityview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;

public abstract class BaseSelectCityAdapter extends BaseListAdapter<SelectableItem> {

    public interface OnItemClickListener {
        void onItemClick(SelectableItem item, int position);
    }

    protected abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(SelectableItem item);
    }

    private OnItemClickListener listener;

    public BaseSelectCityAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Subclasses must create BaseViewHolder instances, or this cast throws.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        final SelectableItem item = getItem(position);
        baseViewHolder.bind(item);
        // The click listener is set again on every bind, so a recycled row reports the item and
        // position it shows now; with no listener set, clicks are ignored.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
