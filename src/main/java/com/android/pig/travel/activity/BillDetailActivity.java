/*
 * Shows one bill, found by the "bill_type" and "bill_id" intent extras, as a list with an optional
 * header and footer. onInitView registers the callback with BillDetailHandler and then starts the
 * request, and onDestroy removes the callback again. The callback first reports the sent command,
 * which shows the loading view, and then either the BillDetail or an error. A BillDetail fills
 * three places: a header view with the amount, a footer button that opens a route URI, and the
 * section rows in BillDetailAdapter. The header and footer go into the LoadMoreAdapter that wraps
 * BillDetailAdapter.
 */
package com.android.pig.travel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BillDetailAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.BillDetailHandler;
import com.android.pig.travel.callback.BillDetailCallback;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.obririx.api.business.protobuf.BillDetail;
import com.obririx.api.business.protobuf.BillType;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillDetailActivity extends ToolbarActivity {

    private RecyclerView recyclerView;
    private BillDetailAdapter billAdapter;
    private LoadMoreAdapter loadMoreAdapter;

    private BillDetailHandler presenter = new BillDetailHandler();

    private BillDetailCallback callback = new BillDetailCallback() {

        @Override
        public void onResponse(BillDetail billDetail) {
            showMainView();
            hideError();
            showBillDetail(billDetail);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingView();
        }

        @Override
        public void onError(int errCode, String errMsg) {
            hideError();
            showNormalError(errCode, errMsg);
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The listener is added before loadBillDetail so that no callback from that first request
        // goes unheard.
        presenter.addListener(callback);
        initViews();
        loadBillDetail();
    }

    private void loadBillDetail() {
        // A missing "bill_type" extra reaches BillType.fromValue as -1.
        BillType billType = BillType.fromValue(getIntExtraOr("bill_type", -1));
        String billId = getStringExtra("bill_id");
        presenter.requestBillDetail(billType, billId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops later responses from touching the views of this destroyed
        // activity.
        presenter.removeListener(callback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_detail;
    }

    private void initViews() {
        setTitleRes(R.string.bill_detail_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        billAdapter = new BillDetailAdapter(this);
        // The RecyclerView gets the wrapper rather than billAdapter, because header and footer
        // views can only be added through LoadMoreAdapter.
        loadMoreAdapter = new LoadMoreAdapter(billAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        recyclerView.setAdapter(loadMoreAdapter);
    }

    private void showBillDetail(final BillDetail billDetail) {
        if (billDetail.header != null) {
            addHeader(billDetail);
        }
        if (billDetail.button != null) {
            addFooter(billDetail);
        }
        // A null or empty section list leaves the rows already in the adapter unchanged instead of
        // clearing them.
        if (!ListUtils.isEmpty(billDetail.billSections)) {
            billAdapter.replaceAll(billDetail.billSections);
        }
    }

    private void addHeader(final BillDetail billDetail) {
        // Inflating against recyclerView without attaching gives the header layout params from the
        // list, while the adapter does the actual adding.
        View headerView = LayoutInflater.from(this).inflate(R.layout.bill_detail_header_view, recyclerView, false);
        TextView headerName = (TextView) headerView.findViewById(R.id.header_name);
        TextView headerTitle = (TextView) headerView.findViewById(R.id.header_title);
        headerName.setText(billDetail.header.name);
        String value = billDetail.header.value;
        if (!TextUtils.isEmpty(value)) {
            headerTitle.setText(value);
            // The amount is coloured by its sign
            if (value.startsWith("+")) {
                headerTitle.setTextColor(Color.parseColor("#F57A7B"));
            } else if (value.startsWith("-")) {
                headerTitle.setTextColor(Color.parseColor("#5ac65c"));
            } else {
                headerTitle.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // With an empty value the text is cleared and no sign colour is set.
            headerTitle.setText("");
        }
        loadMoreAdapter.addHeaderView(headerView);
    }

    private void addFooter(final BillDetail billDetail) {
        View footerView = LayoutInflater.from(this).inflate(R.layout.bill_detail_footer_view, recyclerView, false);
        Button button = (Button) footerView.findViewById(R.id.btn_check_order_detail);
        button.setText(billDetail.button.name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action URL is read from the captured BillDetail only when the button is
                // clicked.
                UriRouter.openUri(BillDetailActivity.this, billDetail.button.actionUrl);
            }
        });
        loadMoreAdapter.addFooterView(footerView);
    }

    /**
     * EventBus delivers this event on a background thread, and a retry calls refreshBillDetail
     * instead of loadBillDetail, so the intent extras are not read again here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRetry(SearchEvent event) {
        presenter.refreshBillDetail();
    }
}
