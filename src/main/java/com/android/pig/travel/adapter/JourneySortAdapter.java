/*
 * Lists sort options as text rows and draws the chosen row disabled. Items are copied into the
 * adapter's own list by setItems or appended by addItem, and each change redraws.
 * setSelectedPosition moves the marked row.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public class JourneySortAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();
    /**
     * -1 means nothing is chosen, so every row is enabled.
     */
    private int selectedPosition = -1;

    public JourneySortAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of reading the list.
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
        SortViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.journey_sort_text_view, parent, false);
            holder = new SortViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (SortViewHolder) convertView.getTag();
        }
        // The root view is the TextView, so it is cast again on each bind rather than looked up.
        holder.label = (TextView) convertView;
        holder.label.setText(items.get(position));
        // Only the row at selectedPosition is disabled; every other row is enabled again on
        // rebind.
        holder.label.setEnabled(selectedPosition != position);
        return convertView;
    }

    public void setItems(List<String> items) {
        // A null argument leaves the current items unchanged. The entries are copied, so the
        // caller's list can change later without affecting the rows.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

    }

    public void addItem(String item) {
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // The same position or one at or past the count is ignored. Smaller values, including -1,
        // pass the check, so -1 clears the mark and re-enables all rows.
        if (position != selectedPosition && position < getCount()) {
            selectedPosition = position;
            this.notifyDataSetChanged();
        }
    }

    private static class SortViewHolder {
        TextView label;
    }

}
