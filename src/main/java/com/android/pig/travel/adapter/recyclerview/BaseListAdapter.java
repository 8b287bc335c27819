/*
 * Base RecyclerView adapter that owns a list of items and pairs each change to it with the
 * matching change notification, so subclasses only inflate and bind rows. getItems returns the
 * live list itself, so edits made through it bypass these notifications.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    private List<T> items = new ArrayList<>();
    protected Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceAll(Collection<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * An out-of-range position returns null instead of throwing; for example, position 3 on a
     * 3-item list gives null.
     */
    public T getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * The insert is announced as a range starting at the old size: adding 2 items to a list of 5
     * notifies positions 5 and 6. An empty collection makes addAll return false, so nothing is
     * notified.
     */
    public void addAll(Collection<T> addItems) {
        int preSize = this.items.size();
        if (this.items.addAll(addItems)) {
            notifyItemRangeInserted(preSize, addItems.size());
        }
    }

    public void addItem(T item) {
        int pos = this.items.size();
        if (this.items.add(item)) {
            notifyItemRangeInserted(pos, 1);
        }
    }

    /**
     * Unlike getItem, this method and setItem and removeItem do not check the position; an index
     * outside the list throws IndexOutOfBoundsException from the list.
     */
    public void insert(int pos, T item) {
        items.add(pos, item);
        notifyItemRangeInserted(pos, 1);
    }

    public void setItem(int pos, T item) {
        items.set(pos, item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T removeItem(int pos) {
        T item = items.remove(pos);
        // The check skips the refresh only when the removed element was itself null.
        if (item != null) {
            notifyDataSetChanged();
        }
        return item;
    }

    protected Context getContext() {
        return context;
    }
}
