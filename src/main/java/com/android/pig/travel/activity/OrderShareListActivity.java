/*
 * Lists shared orders page by page on a recycler screen whose base class does the list handling.
 * The factory overrides supply the adapter, the OrderShareListService pager and a callback.
 * onLoadMore asks the pager for another page, and each response is appended to the adapter. The
 * callbacks treat page index 1 as the first load, which drives the full-screen loading, content
 * and error views; later pages affect only the load-more footer.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.OrderShareListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.request.OrderShareListService;
import com.android.pig.travel.callback.OrderShareInfoListCallback;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderShareInfoListResponse;
import com.squareup.wire.Message;

public class OrderShareListActivity extends BaseRecyclerActivity {

    private OrderShareListAdapter listAdapter;
    private OrderShareListService pager;
    private OrderShareInfoListCallback listRequest;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setToolbarTitle(getResources().getString(R.string.title_shared_order_list));
    }

    @Override
    protected BaseListAdapter createAdapter() {
        listAdapter = new OrderShareListAdapter(this);
        return listAdapter;
    }

    @Override
    protected void onLoadMore() {
        // The pager is created in createManager(), which must run before the first load-more.
        pager.requestOrderShareList();
    }

    @Override
    protected BaseRequestListener createManager() {
        pager = new OrderShareListService();
        return pager;
    }

    @Override
    protected CmdCallback createListener() {
        listRequest = new OrderShareInfoListCallback() {
            @Override
            public void onResponse(OrderShareInfoListResponse responseData) {
                // When the pager reports page index 1, the first response replaces any full-screen
                // error with the list; later pages only append rows.
                if (pager.getPageIndex() == 1) {
                    hideError();
                    showMainView();
                }
                showList(responseData);
            }

            @Override
            public void onResponse(Cmd responseCmd, Message responseData) {
                if (pager.getPageIndex() == 1) {
                    showLoadingView();
                }
            }

            @Override
            public void onError(int failureCode, String message) {
                if (pager.getPageIndex() == 1) {
                    hideError();
                    showNormalError(failureCode, message);
                } else {
                    // A failure on a later page only marks the load-more footer as failed and
                    // keeps the rows already shown.
                    getLoadMoreContainer().loadMoreError();
                }
            }
        };
        return listRequest;
    }

    private void showList(OrderShareInfoListResponse response) {
        // A null response neither adds rows nor finishes the load-more state.
        if (response != null) {
            // Load-more is finished before rows are added, and hasNext decides whether more can be
            // requested; an empty page still ends the load but adds nothing.
            getLoadMoreContainer().loadMoreFinish(false, response.hasNext.booleanValue());
            if (response.orderShareInfoItemList != null && response.orderShareInfoItemList.size() > 0) {
                listAdapter.addAll(response.orderShareInfoItemList);
                refreshAdapter();
            }
        }
    }
}
