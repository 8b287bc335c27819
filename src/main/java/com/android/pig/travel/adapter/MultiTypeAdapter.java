/*
 * Renders a list whose rows are BaseViewCreator objects that each create, look up and bind their
 * own views. The adapter records each creator's view type for getViewTypeCount and reuses a
 * convert view only when its type tag matches the creator's type. Sticky creators skip recycling
 * and keep one view in an LRU cache keyed by the creator's hashCode. recycle releases the
 * creators, the cache and the context.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.pig.travel.module.SynchronizedLruMap;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MultiTypeAdapter extends BaseAdapter implements Recyclable, ListViewForScrollView.ScrollAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<BaseViewCreator> items;
    /**
     * Grows only through appendItems, prependItems and replaceItems. addItem does not register the
     * creator's type.
     */
    protected Set<Integer> viewTypes;
    /**
     * Holds the views of sticky creators, keyed by creator hashCode.
     */
    SynchronizedLruMap<Integer, View> viewCache;
    private boolean limited = false;
    /**
     * The key under which each created view stores its creator's view type. It is kept apart from
     * the plain tag, which holds the SparseArray of looked-up views.
     */
    private int viewTypeTagKey = -1;

    public MultiTypeAdapter(Context context) {
        this.viewCache = new SynchronizedLruMap<Integer, View>(10, 24);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
        this.viewTypes = new HashSet();
    }

    @Override
    public int getViewTypeCount() {
        // Never below 1, even before any item has been registered.
        return this.viewTypes.size() >= 1 ? this.viewTypes.size() : 1;
    }

    public void clearItems() {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without its own notify; the single notify comes from appendItems.
     */
    public void replaceItems(List<BaseViewCreator> viewCreators) {
        this.items.clear();
        appendItems(viewCreators);
    }

    public void prependItems(List<? extends BaseViewCreator> viewCreators) {
        // Each creator is inserted at index 0, so the batch lands reversed. Prepending [a, b]
        // leaves b first, then a, then the old items.
        for (BaseViewCreator viewCreator : viewCreators) {
            this.viewTypes.add(viewCreator.getViewType());
            this.items.add(0, viewCreator);
        }

        notifyDataSetChanged();
    }

    public void appendItems(List<BaseViewCreator> viewCreators) {
        for (BaseViewCreator viewCreator : viewCreators) {
            this.viewTypes.add(viewCreator.getViewType());
            this.items.add(viewCreator);
        }

        notifyDataSetChanged();
    }

    public void addItem(BaseViewCreator creator) {
        // Neither notifies nor records the view type. A caller must trigger a redraw itself.
        this.items.add(creator);
    }

    @Override
    public boolean isEnabled(int position) {
        BaseViewCreator item = this.getItemAt(position);
        // Rows are clickable exactly when their creator is cacheable; a position without a creator
        // falls back to the base answer.
        return item != null ? item.isCacheable() : super.isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        BaseViewCreator item = this.getItemAt(position);
        return item != null ? item.getViewType() : super.getItemViewType(position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored rather than passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public List<BaseViewCreator> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        int count = ListUtils.size(this.items);
        // When limited is set, a list of 5 creators reports 1. Counts of 0 or 1 are unchanged.
        return !this.limited || count <= 1 ? count : 1;
    }

    public BaseViewCreator getItemAt(int position) {
        return ListUtils.getItem(this.items, position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewCreator viewCreator = this.getItemAt(position);
        Object currentViewType = null;
        // Reads the type the convert view was built for, to decide below whether it can be reused.
        if (convertView != null) {
            currentViewType = convertView.getTag(this.viewTypeTagKey);
        }

        Object views;
        // Sticky items keep one cached view per creator instead of recycling the convert view.
        if (viewCreator.isSticky()) {
            // The incoming convert view is discarded, and the cached view for this creator is used
            // instead.
            convertView = (View) this.viewCache.get(viewCreator.hashCode());
            if (convertView == null) {
                convertView = viewCreator.createView(this.context, this.inflater, parent);
                SparseArray<View> viewHolder = viewCreator.findViews(convertView);
                convertView.setTag(viewHolder);
                convertView.setTag(this.viewTypeTagKey, Integer.valueOf(viewCreator.getViewType()));
                views = viewHolder;
            } else {
                views = (SparseArray) convertView.getTag();
            }

            // Stores the view again under the same key, whether it was just built or taken from
            // the cache.
            this.viewCache.put(viewCreator.hashCode(), convertView);
        } else if (convertView != null && currentViewType != null && ((Integer) currentViewType).intValue() == viewCreator.getViewType()) {
            views = (SparseArray) convertView.getTag();
        } else {
            // Reached for a missing convert view, a missing type tag or a type mismatch. It builds
            // the view and tags it with its holder and type, as the sticky branch does.
            convertView = viewCreator.createView(this.context, this.inflater, parent);
            SparseArray<View> viewHolder = viewCreator.findViews(convertView);
            convertView.setTag(viewHolder);
            convertView.setTag(this.viewTypeTagKey, Integer.valueOf(viewCreator.getViewType()));
            views = viewHolder;
        }

        // Binds on every call, whether the view was new, cached or recycled.
        viewCreator.bindView(this.context, convertView, (SparseArray) views);
        return convertView;
    }

    @Override
    public void recycle() {
        if (this.items != null) {
            // Each creator's recycle runs before the list is emptied.
            for (BaseViewCreator creator : items) {
                creator.recycle();
            }
            this.items.clear();
        }

        this.inflater = null;
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

        // After these fields are nulled the adapter no longer holds the creators, cached views or
        // context.
        this.items = null;
        this.viewCache = null;
        this.context = null;
    }

}
