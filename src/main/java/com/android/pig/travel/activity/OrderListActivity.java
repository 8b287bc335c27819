/*
 * Shows the user's orders in four swipeable pages with matching tabs, a filter popup and red
 * badges on tabs that have orders. onInitView builds the pages, tabs and titles in the same index
 * order, links tab and page selection so each follows the other, and loads the first visible page;
 * each later page selection reloads that page. Every onResume sends a one-shot counts request
 * whose result turns the badges of tabs 1 to 3 on or off. The filter popup and request code 154
 * results act on whichever page is current.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.module.NamedCount;
import com.android.pig.travel.request.MyCountsPresenter;
import com.android.pig.travel.callback.MyCountsView;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.view.OrderListTabView;
import com.android.pig.travel.view.OrderListView;
import com.android.pig.travel.view.RightMenuWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MyCounts;
import com.obririx.api.business.protobuf.OrderCount;
import com.obririx.api.business.protobuf.OrderStateRequestType;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderListActivity extends ToolbarActivity {
    // UI references.
    @BindView(R.id.order_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.page_view)
    ViewPager viewPager;

    /**
     * Pages, tabs and titles share index order: position i in orderListViews is tab i and title i,
     * and onPageSelected, the filter popup and updateTabBadge rely on that.
     */
    ViewPagerAdapter pagerAdapter = null;
    List<OrderListView> orderListViews = null;

    private RightMenuWindow filterPopup;
    private MyCountsPresenter orderCountRequest = new MyCountsPresenter();
    /**
     * These are the filter choices; the popup's clicked position indexes this list, and the chosen
     * entry's count becomes the page's state index.
     */
    private List<NamedCount> orderItems;
    /** The pending counts listener; the presenter holds its listeners only weakly. */
    private MyCountsView orderCountListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        ButterKnife.bind(this);
        orderListViews = new ArrayList<>();
        orderListViews.add(new OrderListView(context, OrderListView.allHint));
        orderListViews.add(new OrderListView(context, OrderListView.notFinishedHint));
        orderListViews.add(new OrderListView(context, OrderListView.notCommentHint));
        orderListViews.add(new OrderListView(context, OrderListView.finishedHint));

        String[] titles = new String[]{getString(R.string.order_tab_index_normal_all), getString(R.string.order_tab_index_normal_processing), getString(R.string.order_tab_index_to_be_comment), getString(R.string.order_tab_index_complete)};
        for (String title : titles) {
            OrderListTabView orderListTabView = new OrderListTabView(this, title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(orderListTabView));
        }

        // defaultIndex must be 0 to 3, because orderListViews.get below throws for any other
        // value.
        int defaultIndex = getIntExtraOr("default_order_tab", 0);

        pagerAdapter = new ViewPagerAdapter(orderListViews, titles);
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem runs before any page listener is added, so onPageSelected does not fire
        // for the starting page; the next line loads it directly.
        viewPager.setCurrentItem(defaultIndex);
        orderListViews.get(defaultIndex).loadData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                OrderListView orderListView = orderListViews.get(position);
                // Every selection reloads the page, including a return to a page that was loaded
                // before.
                orderListView.loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This second page listener moves the tab indicator on swipes, pairing with the tab
        // listener above, which turns a tab tap into a page change.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Selecting the default tab makes the indicator match the page set earlier.
        tabLayout.getTabAt(defaultIndex).select();

        orderItems = OrderUtil.getDefaultUnits();
        filterPopup = OrderUtil.createUnitPopup(this, orderItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The choice applies only to the page shown now; for example, picking position 2
                // gives that page orderItems.get(2).count as its state index.
                filterPopup.dismiss();
                OrderListView orderListView = orderListViews.get(viewPager.getCurrentItem());
                orderListView.setStateIndex(orderItems.get(position).count);
            }
        });

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negative y offset lifts the popup by DisplayUtils.dp2px(1.0F) pixels
                // relative to the anchor's bottom edge.
                filterPopup.showAsDropDown(view, 0, -DisplayUtils.dp2px(1.0F));
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // Counts are requested on every resume, including the first one after onInitView.
        loadCounts();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 154 reloads only the current page; other request codes are ignored.
            case 154:
                OrderListView orderListView = orderListViews.get(viewPager.getCurrentItem());
                orderListView.loadData();
                break;
            default:
                break;
        }
    }

    // 监听订单量统计
    private void loadCounts() {
        // Each call replaces the field with a new listener, which removes itself on its first
        // onLoaded or onError, so it handles one outcome.
        orderCountListener = new MyCountsView() {
            @Override public void onLoaded(MyCounts countsInfo) {
                orderCountRequest.removeListener(this);
                updateCounts( countsInfo);
            }

            // Untyped responses are ignored; only onLoaded and onError end this listener.
            @Override public void onResponse(Cmd cmd, Message response) {

            }

            @Override public void onError(int errCode, String errMsg) {
                orderCountRequest.removeListener(this);
            }
        };
        orderCountRequest.addListener(orderCountListener);
        orderCountRequest.loadMyCounts();
    }

    private void updateCounts( MyCounts counts) {
        // A null result leaves the badges as they were.
        if (counts == null) return;
        for (OrderCount orderCountInfo : counts.orderCount) {
            // Wire.get yields 0 when orderCount is null, so a missing count hides the badge.
            int number = Wire.get(orderCountInfo.orderCount, 0);
            // States map to tabs 1 to 3, tab 0 never gets a badge, and other state types are
            // skipped. For example, NOT_COMMENT with count 3 calls updateTabBadge(3, 2), which
            // shows the dot on tab 2.
            if (orderCountInfo.orderStateRequestType == OrderStateRequestType.NOT_FINISHED) {
                updateTabBadge(number, 1);
            } else if (orderCountInfo.orderStateRequestType == OrderStateRequestType.NOT_COMMENT) {
                updateTabBadge(number, 2);
            } else if (orderCountInfo.orderStateRequestType == OrderStateRequestType.FINISHED) {
                updateTabBadge(number, 3);
            }
        }
    }

    private void updateTabBadge(int number, int index) {
        OrderListTabView orderListTabView = getTabView(index);
        if (orderListTabView == null) return;
        // Any positive count shows the dot; zero or a negative count hides it.
        if (number > 0) {
            orderListTabView.showRedHint();
        } else {
            orderListTabView.hideRedHint();
        }
    }

    private OrderListTabView getTabView(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // This returns null when the tab is missing or has no custom view; the cast relies on
        // onInitView having given every tab an OrderListTabView.
        return tab != null && tab.getCustomView() != null ? (OrderListTabView) tab.getCustomView() : null;
    }
}
