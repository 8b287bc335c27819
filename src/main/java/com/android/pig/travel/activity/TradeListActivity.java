/*
 * Shows a paged list of bill entries under an income and withdrawal summary, optionally limited to
 * one calendar month. onLoadMore asks billPresenter for the next page, and the replies arrive in
 * billCallback, which fills billAdapter and updates the load-more footer. The refreshing flag is
 * set by reloadAll and filterByMonth, so that the next reply replaces the rows instead of
 * appending to them. The title and totals change only when billPresenter reports its first page.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BillAdapter;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.ItemSpacingDecoration;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.BillListService;
import com.android.pig.travel.callback.BillListCallback;
import com.asdid.pdfig.tfdgel.R;
import com.bigkoo.pickerview.TimePickerView;
import com.obririx.api.business.protobuf.BillListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeListActivity extends BaseRecyclerActivity {
    /**
     * Serves as both the request manager and the page cursor, and its first-page state decides the
     * loading view, the error display and the summary refresh.
     */
    private BillListService billPresenter = new BillListService();
    private BillAdapter billAdapter;
    /**
     * True from a reset or filter change until the next bill reply arrives, so that reply clears
     * the old rows before adding the new ones.
     */
    private boolean refreshing = false;
    /**
     * Null means no month filter is active, and the title then falls back to the default bill
     * title.
     */
    private Calendar selectedMonth = null;

    private TimePickerView datePicker;
    private TextView incomeText, withDrawText, titleText;

    @Override
    protected void onInitView(Bundle bundle) {
        super.onInitView(bundle);
        initTitle();
        setRightTextRes(R.string.reset);
        setRightClickListener(view -> reloadAll());

        findViewById(R.id.iv_date_filter).setOnClickListener(v -> showDatePicker());
        incomeText = (TextView) findViewById(R.id.tv_income);
        withDrawText = (TextView) findViewById(R.id.tv_with_draw);
        titleText = (TextView) findViewById(R.id.tv_title);

        // The first page is requested here because shouldLoadOnStart returns false.
        onLoadMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_list;
    }

    private void initTitle() {
        this.setToolbarTitle("收入明细");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        billAdapter = new BillAdapter(this);
        return billAdapter;
    }

    @Override
    protected void onLoadMore() {
        billPresenter.requestBills();
    }

    @Override
    protected BaseRequestListener createManager() {
        return billPresenter;
    }


    @Override
    protected CmdCallback createListener() {
        return billCallback;
    }

    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemSpacingDecoration();
    }

    /**
     * The month is cleared before the request so showSummary shows the default title, and
     * refreshing is set first so the reply drops the rows of the old filter.
     */
    private void reloadAll() {
        selectedMonth = null;
        refreshing = true;
        billPresenter.resetFilter();
        onLoadMore();
    }

    private BillListCallback billCallback = new BillListCallback() {
        @Override
        public void onResponse(BillListResponse data) {
            showMainView();
            hideError();

            if (data != null) {
                showSummary(data);

                // Without this clear, rows from the previous filter would stay above the new first
                // page.
                if (refreshing) {
                    billAdapter.clear();
                }
                // hasNext is a boxed Boolean, so a null value counts as no further pages instead
                // of failing on unboxing.
                boolean hasMore = (data.hasNext != null) && data.hasNext;
                billAdapter.addAll(data.bill);
                getLoadMoreContainer().loadMoreFinish(false, hasMore);
                refreshAdapter();
            }
            // This runs even when data is null, so a stale flag cannot wipe a later page.
            refreshing = false;
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            // Only the first page swaps in the full loading view, while later pages rely on the
            // load-more footer.
            if (billPresenter.isFirstPage()) {
                showLoadingView();
            }
        }

        @Override
        public void onError(int code, String msg) {
            showMainView();
            // A first-page failure replaces the list with an error view, while a later-page
            // failure only marks the footer, so loaded rows stay visible.
            if (billPresenter.isFirstPage()) {
                showNormalError(code, msg);
            } else {
                getLoadMoreContainer().loadMoreError();
            }
        }
    };

    private void showSummary(BillListResponse response) {
        if (billPresenter.isFirstPage()) {
            if (selectedMonth != null) {
                int year = selectedMonth.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so March gives 2 and is shown as 3.
                int month = selectedMonth.get(Calendar.MONTH) + 1;
                String text = getResources().getString(R.string.calendar_chooser_month_title, year, month);

                titleText.setText(text);
            } else {
                titleText.setText(R.string.default_bill_title);
            }
            incomeText.setText(getResources().getString(R.string.income, response.incomeAmount));
            withDrawText.setText(getResources().getString(R.string.with_draw, response.withdrawAmount));
        }
    }

    private void showDatePicker() {
        // The picker is built on first use and then reused, so it keeps the last chosen position.
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(this, (date, v1) -> filterByMonth(date))
                    .setType(TimePickerView.Type.YEAR_MONTH)
                    .build();
        }

        datePicker.show();
    }

    private void filterByMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The time is truncated to the first of the month at 00:00:00.000 local time; adding one
        // month then gives the first of the next month, and Calendar rolls December over into
        // January of the next year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // This keeps the untruncated picked date, because only its year and month are read later.
        selectedMonth = Calendar.getInstance();
        selectedMonth.setTime(date);

        // The filter covers the whole selected month, all values in seconds
        long timezoneOffsetSeconds = TimeZone.getDefault().getRawOffset() / 1000L;
        long startTimestamp = calendar.getTimeInMillis() / 1000L;
        calendar.add(Calendar.MONTH, 1);
        long endTimestamp = calendar.getTimeInMillis() / 1000L;
        billPresenter.setFilter(startTimestamp, endTimestamp, timezoneOffsetSeconds);
        // Starting again from the first page also makes showSummary update the title and totals
        // for the new month.
        billPresenter.resetPage();
        refreshing = true;
        onLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRetry(SearchEvent event) {
        onLoadMore();
    }
}
