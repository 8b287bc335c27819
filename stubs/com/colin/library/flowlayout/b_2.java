// Stand-in for the colin FlowLayout library's TagAdapter (com.colin.library.flowlayout, not served
// by any registry) under the short names some callers use: a(parent, position, item) makes the
// view and a(set) preselects positions.
package com.colin.library.flowlayout;

import android.view.View;

import java.util.List;
import java.util.Set;

public abstract class b_2<T> extends TagAdapter<T> {

    public b_2(List<T> data) {
        super(data);
    }

    public abstract View a(FlowLayout parent, int position, T t);

    @Override
    public final View getView(FlowLayout parent, int position, T t) {
        return a(parent, position, t);
    }

    public void a(Set<Integer> positions) {
        setSelectedList(positions);
    }
}
