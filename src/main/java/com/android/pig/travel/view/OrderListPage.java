package com.android.pig.travel.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * Provides an order list page whose refreshable content is the ListView built by
 * TXGetMoreListView.createListView, returned unchanged. Its constructor passes null to the
 * superclass.
 */
public final class OrderListPage extends TXGetMoreListView {
    @Override
    protected View createRefreshableView(Context context) {
        return createListView(context);
    }

    @Override
    protected ListView createListView(Context context) {
        ListView listView = super.createListView(context);
        return listView;
    }

    protected OrderListPage() {
        super(null);
    }
}
