/*
 * Shows the user's orders as four OrderListView pages in a ViewPager linked both ways to a
 * TabLayout. The pages are built once in onCreate and reused each time the view is recreated.
 * Selecting a page loads that page's data only while a session is logged in. On each resume the
 * fragment either shows a login prompt or hides the error page and refreshes a red dot on the
 * second tab from StateManager, whose listener is added in onCreate and removed in onDestroy. A
 * drop-down menu on the toolbar's right button passes a chosen count to the page in view.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.manager.StateManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.NamedCount;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.view.NormalErrorPage;
import com.android.pig.travel.view.OrderListTabView;
import com.android.pig.travel.view.OrderListView;
import com.android.pig.travel.view.RightMenuWindow;
import com.android.pig.travel.view.ToolbarView;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表 - 4个页面
 */
public class OrderListFragment extends BaseFragment {
    /**
     * The four pages in tab order; the indexes here are the same positions the pager reports and
     * the tabs are created in.
     */
    private List<OrderListView> orderListViews = null;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    // 弹出菜单
    private RightMenuWindow unitPopup;
    /**
     * Entries the popup was built from; a clicked row's position indexes this list directly.
     */
    private List<NamedCount> units;

    private StateManager stateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderListViews = new ArrayList<>();
        orderListViews.add(new OrderListView(context, OrderListView.undepartureHint));
        orderListViews.add(new OrderListView(context, OrderListView.followedHint));
        orderListViews.add(new OrderListView(context, OrderListView.travelingHint));
        orderListViews.add(new OrderListView(context, OrderListView.finalHint));

        stateManager = StateManager.getInstance();
        // Paired with removeListener in onDestroy, so the listener lives as long as the fragment,
        // not as long as its view.
        stateManager.addListener(stateListener);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_list, container, false);

        initViews(v);

        return v;
    }

    private void initViews(View view) {
        initUnitPopup();
        ToolbarView toolbarView = (ToolbarView) view.findViewById(R.id.tool_bar);
        toolbarView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative y offset shifts the popup up by 1 dp so it sits slightly over the
                // toolbar button.
                unitPopup.showAsDropDown(v, 0, -DisplayUtils.dpToPx(1.0F));
                EventTracker.trackOrderSortClick(getActivity());
            }
        });

        NormalErrorPage errorPage = (NormalErrorPage) view.findViewById(R.id.error_view);
        setErrorView(errorPage);

        tabLayout = (TabLayout) view.findViewById(R.id.order_tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.page_view);
        String[] titles = getResources().getStringArray(R.array.order_list_tab_title);
        ViewPagerAdapter adapter = new ViewPagerAdapter(orderListViews, titles);
        viewPager.setAdapter(adapter);
        // This listener handles loading and tracking; the TabLayoutOnPageChangeListener added
        // below keeps the tab strip in step, and both run on each page change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    // Loading is tied to selection, so a page that is never selected is never
                    // loaded from here.
                    orderListViews.get(position).loadData();
                }
                EventTracker.trackOrderListTabClick(getActivity(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // One custom tab per title in array order, so tab i matches page i; getTabView relies on
        // each tab carrying this OrderListTabView.
        for (String title : titles) {
            OrderListTabView orderListTabView = new OrderListTabView(getActivity(), title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(orderListTabView));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // Moves the tab indicator when the pager is swiped; with the tab listener above, this
        // makes tabs and pages follow each other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The pager already starts at 0, so this does not fire onPageSelected; page 0 is therefore
        // loaded and tracked by hand below.
        viewPager.setCurrentItem(0);
        if (UserSessionManager.getInstance().isLoggedIn()) {
            orderListViews.get(0).loadData();
        }
        EventTracker.trackOrderListTabClick(getActivity(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done elsewhere shows when the user returns.
        refreshOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stateManager.removeListener(stateListener);
    }

    // 根据登录状态刷新页面
    private void refreshOrderList() {
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            // 未登录, 显示空状态
            showLoginHint();
        } else {
            // 已登录，隐藏错误页并更新红点
            hideErrorView();
            // Pulls the current state rather than waiting for the next change, so the dot is right
            // as soon as the page resumes.
            updateRedHint(StateManager.getInstance().getState());
        }
    }

    private StateManager.StateListener stateListener = new StateManager.StateListener() {
        @Override
        public void onStateChanged(int state) {
            updateRedHint(state);
        }
    };

    /**
     * Only the second tab (index 1) carries the dot: any positive state shows it, zero or negative
     * hides it. If that tab or its custom view is missing, nothing happens.
     */
    private void updateRedHint(int state) {
        OrderListTabView tabView = getTabView(1);
        if (tabView != null) {
            if (state > 0) {
                tabView.showRedHint();
            } else {
                tabView.hideRedHint();
            }
        }
    }

    /**
     * Returns null for an out-of-range position or a tab without a custom view; the cast assumes
     * every custom view was set as OrderListTabView in initViews.
     */
    private OrderListTabView getTabView(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            return (OrderListTabView) tab.getCustomView();
        } else {
            return null;
        }
    }

    // 未登录，显示登录提示
    private void showLoginHint() {
        showErrorState(ErrorInfo.placeLogin);
    }

    /**
     * Called at the start of initViews, so the units list and popup are rebuilt each time the view
     * is created.
     */
    private void initUnitPopup() {
        units = OrderUtil.getDefaultUnits();
        unitPopup = OrderUtil.createUnitPopup(getActivity(), units, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                unitPopup.dismiss();
                // Only the page showing when the row is clicked receives the chosen value.
                OrderListView orderListView = orderListViews.get(viewPager.getCurrentItem());
                NamedCount namedCount = units.get(position);
                // The entry's count, not the row position, is passed to the page.
                orderListView.setStateIndex(namedCount.count);
            }
        });
    }
}
