/*
 * Shows the user's journeys on five swipeable list pages with a matching custom tab for each, and
 * marks one tab with a red hint from a count fetched on every resume. initView builds the pages,
 * the adapter and the tabs, and links tab taps and page swipes both ways. Whenever a page becomes
 * current, its list's onShow runs; the first page is shown directly. onResume requests the counts
 * through MyCountsPresenter, and the callback's onLoaded result reaches updateTabBadge, which
 * finds the tab view through getTabView.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.request.MyCountsPresenter;
import com.android.pig.travel.callback.MyCountsView;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.BaseRecyclerView;
import com.android.pig.travel.view.OrderListTabView;
import com.android.pig.travel.view.custom.JourneyManageListView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MyCounts;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class ManageJourneyActivity extends ToolbarActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * One list per tab, in the same order as the journey_manage_list_tab_title array. Page
     * positions from the adapter, onPageSelected and onActivityResult all index this list
     * directly.
     */
    private List<BaseRecyclerView> listViews = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_journey_manage;
    }

    @Override
    protected void onInitView(Bundle saveInstance) {
        super.onInitView(saveInstance);
        initView();
    }

    private void initView() {
        // The toolbar's right button opens the journey type list through Navigator.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openJourneyTypeList(ManageJourneyActivity.this);
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        Resources resources = getResources();

        // The five pages differ only in the empty tip they are built with.
        listViews.add(new JourneyManageListView(ManageJourneyActivity.this, JourneyManageListView.allEmptyTip));
        listViews.add(new JourneyManageListView(ManageJourneyActivity.this,
                JourneyManageListView.completingEmptyTip));
        listViews.add(new JourneyManageListView(ManageJourneyActivity.this,
                JourneyManageListView.reviewingEmptyTip));
        listViews.add(new JourneyManageListView(ManageJourneyActivity.this,
                JourneyManageListView.publishedEmptyTip));
        listViews.add(new JourneyManageListView(ManageJourneyActivity.this,
                JourneyManageListView.offlineEmptyTip));
        String[] pageTile = resources.getStringArray(R.array.journey_manage_list_tab_title);
        ViewPagerAdapter adapter = new ViewPagerAdapter(listViews, pageTile);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // A page's list is only told to show when its page becomes current, so each list
                // is shown on demand rather than all at once.
                BaseRecyclerView listView = listViews.get(i);
                listView.onShow();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // Each title gets an OrderListTabView as its custom view, so getTabView can later cast the
        // custom view back to OrderListTabView.
        for (String title : pageTile) {
            OrderListTabView tabView = new OrderListTabView(ManageJourneyActivity.this, title);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager. The TabLayoutOnPageChangeListener added below
                // handles the other direction, keeping the tab highlight in step when the user
                // swipes.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 更新选中状态
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // 加载数据
        viewPager.setCurrentItem(0);
        // The pager is already on page 0, so setCurrentItem(0) does not change the page and does
        // not fire onPageSelected. The first list therefore has to be shown explicitly.
        listViews.get(0).onShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the badge reflects counts changed in other
        // screens.
        loadCounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and request code 221 or 224 affect the page. For those, the
        // currently visible list gets onHide. Every result is still passed on to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 221:
                case 224:

                    listViews.get(viewPager.getCurrentItem()).onHide();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any number above zero shows the red hint, and zero or a negative number hides it. If no tab
     * view exists at the index, nothing happens.
     */
    private void updateTabBadge(int number, int index) {
        OrderListTabView tabView = getTabView(index);
        if (tabView == null) {
            return;
        }
        if (number > 0) {
            tabView.showRedHint();
        } else {
            tabView.hideRedHint();
        }
    }

    private OrderListTabView getTabView(int posision) {

        TabLayout.Tab tab = tabLayout.getTabAt(posision);
        // Returns null when the position has no tab, for example before initView has added tabs or
        // when the index is out of range, or when the tab has no custom view.
        if (tab == null || tab.getCustomView() == null) {
            return null;
        }
        OrderListTabView tabView = (OrderListTabView) tab.getCustomView();
        return tabView;
    }


    // Kept here: the request senders hold their listeners weakly.
    private MyCountsView countsCallback;

    private void loadCounts() {
        // A new presenter and a new callback are made on each call. Assigning the callback to
        // countsCallback keeps the latest one reachable for as long as the activity lives.
        MyCountsPresenter presenter = new MyCountsPresenter();
        presenter.addListener(countsCallback = new MyCountsView() {
            @Override
            public void onLoaded(MyCounts info) {
                // A missing rejectJourneyCount counts as 0, which hides the hint. The badge goes
                // on the tab at index 2, the third page, which is built with reviewingEmptyTip.
                int rejectCount = info.rejectJourneyCount != null ? info.rejectJourneyCount : 0;
                updateTabBadge(rejectCount, 2);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }


        });
        presenter.loadMyCounts();
    }

}
