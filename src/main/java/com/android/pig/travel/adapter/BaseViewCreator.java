/*
 * Base for list row builders. Each subclass inflates a row with createView, collects that row's
 * child views into a SparseArray keyed by view id with findViews, and fills them from its own
 * fields in bindView, which receives the array findViews built.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewCreator implements Recyclable {

    private final int viewType;

    @Override
    public void recycle() {
    }

    public boolean isCacheable() {
        return true;
    }

    public BaseViewCreator() {
        // The view type is the hash of the runtime class name, so every instance of the same
        // subclass reports the same type and their rows can be reused for one another.
        this.viewType = getClass().getName().hashCode();
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSticky() {
        return false;
    }

    public abstract SparseArray<View> findViews(View content);

    public abstract View createView(Context context, LayoutInflater layoutInflater, ViewGroup parent);

    public abstract void bindView(Context context, View content, SparseArray<View> holder);
}
