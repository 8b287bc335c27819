/*
 * Base adapter for a column of text rows in which one row can be marked selected. The selected row
 * is drawn disabled and every other row enabled. Subclasses supply only the row layout, whose root
 * must be a TextView. setItems ignores null and clears the selection; setSelectedPosition ignores
 * a repeat or an out-of-range index.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableListAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<>();

    /**
     * -1 means no row is selected. It matches no position, so every row is enabled.
     */
    private int selectedPosition = -1;

    private Context context;

    public SelectableListAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableTextHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new SelectableTextHolder();
            convertView.setTag(holder);
        } else {
            holder = (SelectableTextHolder) convertView.getTag();
        }
        // Assigned on every call, for new and recycled views alike, because the root view is the
        // TextView itself.
        holder.textView = (TextView) convertView;
        holder.textView.setText(items.get(position));
        // Selection is shown only through the enabled state: the selected row is disabled.
        holder.textView.setEnabled(position != selectedPosition);
        return convertView;
    }

    public void setItems(List<String> newItems) {
        if (newItems != null) {
            selectedPosition = -1;
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        // A repeat of the current selection is ignored, and so is any index at or past the count;
        // e.g. with 4 items, 4 is ignored and 3 is taken. Negative values pass, so -1 clears an
        // existing selection.
        if (position == selectedPosition || position >= getCount()) {
            return;
        }

        selectedPosition = position;
        notifyDataSetChanged();
    }

    private static class SelectableTextHolder {
        TextView textView;
    }
}
