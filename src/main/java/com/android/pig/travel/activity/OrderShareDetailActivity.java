/*
 * Shows one shared order's detail, loaded by order number, and lets a logged-in user subscribe to
 * it. onInitView registers detailCallback with the service, binds the views, then requests the
 * detail for the order_no extra; onDestroy unregisters the callback. A non-null response fills the
 * item, guide, notice, trip list and linked-user headers, and stores the detail for the subscribe
 * button. Subscribing opens login when logged out, shows invalidTips when present, or else opens
 * CreateShareOrderActivity with the stored detail.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.adapter.listview.OrderShareAdapter;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.OrderShareDetailService;
import com.android.pig.travel.callback.OrderShareInfoDetailCallback;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.JourneyDetailGuideView;
import com.android.pig.travel.view.ListViewForScrollView;
import com.android.pig.travel.view.OrderShareItemView;
import com.android.pig.travel.view.SharedOrderUserView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderShareInfoDetail;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

public class OrderShareDetailActivity extends ToolbarActivity {

    private OrderShareItemView itemView;
    private JourneyDetailGuideView guideView;
    private ListViewForScrollView tripListView;
    private TextView specialNoticeView;
    private Button subscribeButton;

    /**
     * This stays null until a non-null detail arrives; while it is null, a logged-in user's
     * subscribe click does nothing.
     */
    private OrderShareInfoDetail orderDetail;

    private OrderShareDetailService detailRequest = new OrderShareDetailService();

    private OrderShareInfoDetailCallback detailCallback = new OrderShareInfoDetailCallback() {
        @Override
        public void onResponse(OrderShareInfoDetail responseData) {
            showMainView();
            hideError();
            showDetail(responseData);
        }

        @Override
        public void onResponse(Cmd responseCmd, Message responseData) {
            // The untyped callback only shows the loading view, not content.
            showLoadingView();
        }

        @Override
        public void onError(int failureCode, String message) {
            // On failure the subscribe button is hidden, and it stays hidden until a later
            // non-null showDetail makes it visible.
            showNormalError(failureCode, message);
            subscribeButton.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_share_detail;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The callback is registered before the request is sent, so it is already in place when
        // the response arrives.
        detailRequest.addListener(detailCallback);

        initViews();

        // The order number comes from the launching intent's order_no extra.
        String orderNo = getStringExtra("order_no");
        detailRequest.requestOrderShareDetail(orderNo);
    }

    @Override
    protected void onDestroy() {
        // The callback is unregistered before super.onDestroy, so later responses no longer reach
        // this activity.
        detailRequest.removeListener(detailCallback);
        super.onDestroy();
    }

    private void initViews() {
        itemView = (OrderShareItemView) findViewById(R.id.order_share_detail_item_view);
        guideView = (JourneyDetailGuideView) findViewById(R.id.order_share_detail_guide_view);
        tripListView = (ListViewForScrollView) findViewById(R.id.order_share_trip_list);
        specialNoticeView = (TextView) findViewById(R.id.tv_order_share_special_notice);
        subscribeButton = (Button) findViewById(R.id.btn_subscribe);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubscribeClick();
            }
        });
    }

    private void showDetail(OrderShareInfoDetail detail) {
        // A null detail changes nothing and leaves the button and views as they were.
        if (detail != null) {
            subscribeButton.setVisibility(View.VISIBLE);
            orderDetail = detail;
            itemView.setDetail(detail);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this response's detail, so the journey it opens comes
                    // from that response.
                    Navigator.openJourney(OrderShareDetailActivity.this, detail.journeyId.intValue());
                }
            });
            guideView.bindGuide(this, detail.guider);
            guideView.setStatistics(detail.guider.statisticsInfos);
            specialNoticeView.setText(detail.attention);
            OrderShareAdapter adapter = new OrderShareAdapter(this, detail.orderShareRowList);
            tripListView.setAdapter(adapter);
            if (!ListUtils.isEmpty(detail.linkManList)) {
                // Each linked user becomes a header row above the trip rows; these headers are
                // added after the adapter is set.
                for (User user : detail.linkManList) {
                    SharedOrderUserView view = new SharedOrderUserView(this);
                    view.setName(user.nickname);
                    view.setAvatar(user.avatar);
                    tripListView.addHeaderView(view);
                }
            }

            // A non-empty invalidTips only marks the button selected. Clicks still reach
            // onSubscribeClick, which shows the tips instead of subscribing.
            if (!TextUtils.isEmpty(orderDetail.invalidTips)) {
                subscribeButton.setSelected(true);
            }
        }
    }

    private void onSubscribeClick() {
        // Login is checked first, even before any detail has loaded.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            UriRouter.openUri(this, UriRouter.buildInnerUrl("login"));
        } else if (orderDetail != null) {
            if (!TextUtils.isEmpty(orderDetail.invalidTips)) {
                ToastUtil.showToast(OrderShareDetailActivity.this, orderDetail.invalidTips);
            } else {
                Intent intent = new Intent();
                intent.setClass(OrderShareDetailActivity.this, CreateShareOrderActivity.class);
                // The whole detail is passed as an extra for the create screen.
                intent.putExtra("order_share_detail", orderDetail);
                startActivity(intent);
            }
        }
    }
}
