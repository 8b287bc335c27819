/*
 * Base toolbar screen for a RecyclerView list with an optional tip header and an optional
 * action-button footer. Subclasses supply the title, tip and button string resources, the data
 * adapter, the request manager with its callback, and loadData. onInitView sets the layout manager
 * and divider and wraps the data adapter in a LoadMoreAdapter so the header and footer can be
 * attached. It then pairs the manager with the callback and always calls loadData once; onDestroy
 * removes the pairing.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomDividerDecoration;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;

public abstract class BaseServiceListActivity extends ToolbarActivity {

    /**
     * Holds dataAdapter plus any header and footer views; it is what the RecyclerView displays.
     */
    private LoadMoreAdapter wrapperAdapter;
    private BaseListAdapter dataAdapter;
    protected RecyclerView recyclerView;

    private BaseRequestListener manager;
    private CmdCallback listener;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager and decoration are set even when createDataAdapter returns null.
        recyclerView.addItemDecoration(createItemDecoration());

        // A resource id of 0 or less means no title is set here; the same greater-than-zero test
        // gates the button and the tip below.
        if (getTitleRes() > 0) {
            setTitleRes(getTitleRes());
        }
        dataAdapter = createDataAdapter();
        if (dataAdapter != null) {
            wrapperAdapter = new LoadMoreAdapter(dataAdapter);
            //按钮设置
            if (getButtonTextRes() > 0) {
                // Inflated against recyclerView with attachToRoot false, so it takes its layout
                // params from the list without being attached; the wrapper adds it as a footer.
                View footView = LayoutInflater.from(this).inflate(R.layout.layout_service_area_footer, recyclerView, false);
                Button btnAdd = footView.findViewById(R.id.btn_add);
                btnAdd.setText(getButtonTextRes());
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddClicked();
                    }
                });
                wrapperAdapter.addFooterView(footView);
            }
            //提示信息
            if (getTipsTextRes() > 0) {
                View headView = LayoutInflater.from(this).inflate(R.layout.layout_service_area_header, recyclerView, false);
                TextView tvTips = headView.findViewById(R.id.tv_tips);
                tvTips.setText(getTipsTextRes());
                wrapperAdapter.addHeaderView(headView);
            }

            // The adapter is set only after the header and footer have been added to the wrapper.
            recyclerView.setAdapter(wrapperAdapter);

            // isScrollListenerEnabled decides whether image loading pauses while scrolling. It is false by
            // default.
            if (isScrollListenerEnabled()) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ImageUtils.resumeImageRequests();
                        } else {
                            ImageUtils.pauseImageRequests();
                        }
                    }
                });
            }

        }

        manager = createManager();
        listener = createListener();
        if (manager != null && listener != null) {
            manager.addListener(listener);
        }

        // There is no start flag here: loadData runs on every onInitView, after the callback is
        // registered.
        loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_area;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager != null && listener != null) {
            manager.removeListener(listener);
        }
    }

    protected boolean isScrollListenerEnabled() {
        return false;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new BottomDividerDecoration();
    }

    /**
     * Called by the footer button; it is empty by default, so the button does nothing unless a
     * subclass overrides it.
     */
    protected void onAddClicked() {
    }

    //抽象方法
    protected abstract CmdCallback createListener();

    /**
     * Return a positive string resource to show the tip header, or 0 to omit it.
     */
    protected abstract int getTipsTextRes();

    protected abstract int getButtonTextRes();

    protected abstract int getTitleRes();

    protected abstract BaseListAdapter createDataAdapter();

    protected abstract void loadData();

    protected abstract BaseRequestListener createManager();


}
