/*
 * Hosts three swipeable pages under a tab bar whose titles come from a string array resource. Each
 * page is told through onShow when it becomes the current page, both on a page change and on
 * resume, and reselecting the tab of the current page calls that page's onDataReady instead.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.view.BaseRecyclerView;
import com.android.pig.travel.view.ErrorView;
import com.android.pig.travel.view.GuideCircleView;
import com.android.pig.travel.view.LiveVideoListView;
import com.android.pig.travel.view.LoadingView;
import com.android.pig.travel.view.NewJourneyDisplayView;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page views in tab order; onPageSelected, onTabReselected and onResume index into it by
     * position and cast each entry to BaseRecyclerView, so every page must be one or those casts
     * throw.
     */
    private List<View> pages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        setLoadingView((LoadingView) rootView.findViewById(R.id.loading_view));
        setErrorView((ErrorView) rootView.findViewById(R.id.error_view));
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_discover_view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.fragment_discover_tab_layout);

        // Cleared first because onCreateView can run again on the same fragment instance, for
        // example after its view is destroyed, and would otherwise append three more pages.
        pages.clear();
        pages.add(new GuideCircleView(getActivity(), 0L));
        pages.add(new NewJourneyDisplayView(getActivity()));
        pages.add(new LiveVideoListView(getActivity()));

        // Titles pair with pages by index, so the array is expected to list them in the same order
        // as the pages added above.
        String[] titles = getResources().getStringArray(R.array.discover_list_tab_title);
        final ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or a tab tap to a page calls its onShow, so a page can start its work
                // only once it is visible.
                BaseRecyclerView baseRecyclerView =  (BaseRecyclerView) pages.get(position);
                baseRecyclerView.onShow();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Links the tabs to the pager, so tapping a tab changes the page and fires onPageSelected
        // above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the tab of the page already on screen calls onDataReady on that page
                // rather than onShow.
                if (tab.getPosition() == viewPager.getCurrentItem()) {
                    BaseRecyclerView baseRecyclerView = (BaseRecyclerView) pages.get(tab.getPosition());
                    baseRecyclerView.onDataReady();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager does not call onPageSelected for the page shown when the adapter is set, so
        // onResume calls onShow for the current page; viewPager is set by then because
        // onCreateView runs before onResume.
        BaseRecyclerView baseRecyclerView =  (BaseRecyclerView) pages.get(viewPager.getCurrentItem());
        baseRecyclerView.onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isMonitored() {
        return true;
    }

}
