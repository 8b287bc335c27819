/*
 * Base screen that shows a pull-to-load TXGetMoreListView backed by a MultiTypeAdapter. onInitView
 * builds the view, lets subclasses supply a request manager, a callback and the loading logic,
 * then loads the first data. Later loads are started from onRefresh when the list is pulled from
 * its end. The manager–callback pairing made at init is undone in onDestroy, and image loading is
 * paused while the list's dialog is shown.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.view.DialogCallback;
import com.android.pig.travel.view.PullToRefreshable;
import com.android.pig.travel.view.TXGetMoreListView;
import com.android.pig.travel.view.TXScrollViewBase;
import com.asdid.pdfig.tfdgel.R;

public abstract class BaseListActivity extends BaseActivity implements PullToRefreshable {

    MultiTypeAdapter adapter;
    @BindView(R.id.list_view)
    TXGetMoreListView listView;

    CmdCallback listener;

    BaseRequestListener manager = null;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        // Must follow setContentView, because it fills listView from R.id.list_view and the lines
        // below use it.
        ButterKnife.bind(this);

        adapter = new MultiTypeAdapter(context);
        listView.addHeaderView(new View(context));
        listView.setAdapter(adapter);
        // Image requests stop while the list's dialog is showing and resume once it is dismissed.
        listView.setDialogCallback(new DialogCallback() {
            @Override
            public void onShow() {
                ImageUtils.pauseImageRequests();
            }

            @Override
            public void onDismiss() {
                ImageUtils.resumeImageRequests();
            }
        });

        // The callback is registered only when both createManager and createListener return non-null.
        // onDestroy removes it under the same test.
        manager = createManager();
        listener = createListener();
        if (manager != null && listener != null) {
            manager.addListener(listener);
        }
        listView.setRefreshListener(this);
        loadData();
    }

    protected MultiTypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current data each time the screen returns to the
        // foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager != null && listener != null) {
            manager.removeListener(listener);
        }
    }

    public abstract BaseRequestListener createManager();

    public abstract CmdCallback createListener();

    public abstract void loadData();

    @Override
    public void onRefresh(TXScrollViewBase.ScrollState scrollState) {
        // Only a pull from the end loads more; any other ScrollState is ignored, so pulling from
        // the top does not reload.
        if (TXScrollViewBase.ScrollState.ScrollState_FromEnd == scrollState) {
            loadData();
        }
    }
}
