/*
 * Base for list adapters that keep their own item list. setItems replaces the contents in place
 * and notifies observers, and getCount reads the same list.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {

    protected Context context;

    private List<T> items = new ArrayList<>();

    public GenericListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Clears and refills the same list rather than swapping it, so a list obtained earlier from
     * getItems shows the new contents. A null collection throws from addAll.
     */
    public void setItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changing it directly does not call notifyDataSetChanged.
     */
    public List<T> getItems() {
        return this.items;
    }

}
