// Stand-in for the colin FlowLayout library's TagAdapter (com.colin.library.flowlayout, not served
// by any registry): the items of a TagFlowLayout, the view of each, and the positions selected
// beforehand.
package com.colin.library.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> selected = new TreeSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new TreeSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        if (layout != null) {
            layout.applySelection(selected);
        }
    }

    Set<Integer> getSelectedList() {
        return selected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
