// Stand-in for the colin load-more library's LoadMoreAdapter (com.colin.library.loadmore, not
// served by any registry) under the short names some callers use: a(view) adds a header, b(view)
// a footer, c() removes the headers, d() and e() count headers and footers.
package com.colin.library.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class a_2 extends LoadMoreAdapter {

    @SuppressWarnings("rawtypes")
    public a_2(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void a(View header) {
        addHeaderView(header);
    }

    public void b(View footer) {
        addFooterView(footer);
    }

    public void c() {
        removeAllHeaderViews();
    }

    public int d() {
        return getHeaderCount();
    }

    public int e() {
        return getFooterCount();
    }
}
