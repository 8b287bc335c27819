/*
 * Shows one tab of a guide's order list as a pull-to-refresh list, with an empty-state tip, a
 * loading view and an error view. An OrderListRequester fetches orders for the tab's
 * OrderStateHint and reports back through onResponse, onLoaded or onError. onLoaded passes the
 * orders to showOrders. showOrders either replaces or appends adapter rows, depending on the
 * refreshing and reloading flags that onRefresh and setStateIndex set. The first request only goes
 * out when loadData is called.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.adapter.OrderListAdapterViewCreator;
import com.android.pig.travel.callback.OrderListView2;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.request.OrderListRequester;
import com.android.pig.travel.util.ListUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderStateRequestType;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public final class OrderListView extends RelativeLayout implements OrderListView2, PullToRefreshable {
    private TXRefreshGetMoreListView listView;
    private TextView tipsView;
    private MultiTypeAdapter adapter;
    private OrderListRequester presenter;
    private LoadingView loadingView;
    private ErrorView errorView;

    /**
     * Sets both the order state sent with each request and the tip shown when the list is empty.
     * It starts as followedHint until the constructor replaces it with the caller's choice.
     */
    private OrderStateHint stateHint = followedHint;

    //防止初始化触发两次
    private boolean requested = false;
    //有数据
    private boolean dataLoaded = false;
    //是否在刷新
    private boolean refreshing = false;

    //是否重新加载
    private boolean reloading = false;

    /**
     * Sent as the second argument of every request. Only setStateIndex changes it, and a new value
     * triggers a full reload.
     */
    private int pageIndex = 0;

    public OrderListView(Context context, OrderStateHint defaultIndex) {
        super(context);
        initView(context);
        stateHint = defaultIndex;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_list_view, this);
        adapter = new MultiTypeAdapter(context);
        listView = (TXRefreshGetMoreListView) view.findViewById(R.id.list_view);
        tipsView = (TextView) view.findViewById(R.id.tips);
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        errorView = (ErrorView) view.findViewById(R.id.error_view);

        presenter = new OrderListRequester();
        presenter.addListener(this);
        listView.setAdapter(adapter);
        listView.setRefreshListener(this);
    }

    /**
     * Pairs an OrderStateRequestType with the message shown in tipsView when that state has no
     * orders. The static instances below are the values a caller can pass to the constructor.
     */
    public static abstract class OrderStateHint {
        public abstract OrderStateRequestType getState();

        public abstract String getHint();
    }

    public static OrderStateHint undepartureHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.GUIDE_UNDEPARTURE;
        }

        @Override
        public String getHint() {
            return "游客已支付，但尚未到出行时间，请密切注意游客的出行时间并做好接待准备。";
        }
    };

    public static OrderStateHint followedHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.FOLLOWED;
        }

        @Override
        public String getHint() {
            return "及时回复游客的咨询，做好沟通环节，是成单的先决条件。";
        }
    };

    public static OrderStateHint finalHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.GUIDE_FINAL;
        }

        @Override
        public String getHint() {
            return "订单一经完成，该订单的收益会自动进入您的钱包。请及时查收。";
        }
    };

    public static OrderStateHint travelingHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.GUIDE_TRAVELING;
        }

        @Override
        public String getHint() {
            return "游客正在出行，或出行结束尚未评价的订单，都会出现在\"出行中\"。游客未评价的订单，会在7-15个工作日内自动转为已完成。";
        }
    };

    public static OrderStateHint allHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.ALL;
        }

        @Override
        public String getHint() {
            return "还没有订单哦～";
        }
    };

    public static OrderStateHint notFinishedHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.NOT_FINISHED;
        }

        @Override
        public String getHint() {
            return "没有进行中的订单。";
        }
    };
    public static OrderStateHint finishedHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.FINISHED;
        }

        @Override
        public String getHint() {
            return "没有已完成订单。";
        }
    };

    public static OrderStateHint notCommentHint = new OrderStateHint() {
        @Override
        public OrderStateRequestType getState() {
            return OrderStateRequestType.NOT_COMMENT;
        }

        @Override
        public String getHint() {
            return "没有待评价订单。";
        }
    };


    /**
     * Builds one OrderListAdapterViewCreator row per order. While refreshing or reloading, the old
     * rows are cleared first so the new page replaces them; otherwise the rows are appended as
     * load-more.
     */
    public void showOrders(final List<Order> orders) {
        if (refreshing || reloading) {
            adapter.clearItems();
        }
        List<BaseViewCreator> creators = new ArrayList<BaseViewCreator>();
        int size = ListUtils.size(orders);
        for (int i = 0; i < size; i++) {
            Order order = orders.get(i);
            final OrderListAdapterViewCreator newCreator = new OrderListAdapterViewCreator(order);
            creators.add(newCreator);
        }

        // The tip shows only when both the new page and the adapter are empty. For example, a
        // refresh that returns no orders clears the adapter and lands here. A load-more that
        // returns nothing while 10 rows are shown takes the else branch and keeps the list.
        if (creators.size() == 0 && adapter.getCount() == 0) {
            //没有数据
            tipsView.setText(stateHint.getHint());
            tipsView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
            adapter.appendItems(creators);
            adapter.notifyDataSetChanged();
            // After a switch to a different index, the list jumps back to the first row.
            if (reloading) {
                listView.scrollToPosition(0);
            }
        }
    }

    /**
     * Lets the initial request fire only once; onError clears requested so a later call can retry.
     */
    public void loadData() {
        if (!requested) {
            presenter.requestOrders(stateHint.getState(), pageIndex);
        }
        requested = true;
    }

    @Override
    public void onRefresh(TXScrollViewBase.ScrollState scrollState) {
        if (TXScrollViewBase.ScrollState.ScrollState_FromEnd == scrollState) {
            refreshing = false;
            presenter.requestOrders(stateHint.getState(), pageIndex);
        } else if (TXScrollViewBase.ScrollState.ScrollState_FromStart == scrollState) {
            refreshing = true;
            reload();
        }
    }

    @Override
    public void onLoaded(final List<Order> orders, final boolean isAllOrders) {
        dataLoaded = true;
        errorView.setVisibility(View.GONE);
        showOrders(orders);
        listView.onRefreshFinished(presenter.isHasMore());
        reloading = false;
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Cmd cmd, Message response) {
        if (!dataLoaded || reloading) {
            loadingView.setVisibility(View.VISIBLE);
        }
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode, String errorDesc) {
        // Clearing requested lets loadData send the request again. The refresh indicator is still
        // stopped, so the list does not keep spinning.
        requested = false;
        listView.onRefreshFinished(presenter.isHasMore());
        ErrorInfo errorInfo = ErrorView.buildErrorInfo(errorCode, errorDesc);
        errorView.render(errorInfo);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Passing the current value does nothing. Any other value is stored and marked as a reload
     * (loading view, rows cleared, scroll to top), then requested afresh.
     */
    public void setStateIndex(int index) {
        if (index != pageIndex) {
            pageIndex = index;
            reloading = true;
            reload();
        }
    }

    /**
     * Resets the requester's page state, then requests with the current state and index. Callers
     * set refreshing or reloading first, so showOrders replaces the rows.
     */
    private void reload() {
        presenter.resetPage();
        presenter.requestOrders(stateHint.getState(), pageIndex);
    }
}
