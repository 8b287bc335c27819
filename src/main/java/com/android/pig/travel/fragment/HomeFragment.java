/*
 * Shows the home feed: a recycler list of home sections wrapped in a load-more adapter with a
 * header of banners and journey types, plus a search bar and a barcode scan button. The fragment
 * is its own loader listener, registered in onCreateView and removed in onDestroy, and bindViews
 * starts the first load. On success the loaded data is displayed; on error cached home data is
 * shown if present, otherwise the error page. Scrolling the list fades the search bar from
 * transparent to white over the first 60dp.
 */
package com.android.pig.travel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pig.travel.activity.CaptureActivityAnyOrientation;
import com.android.pig.travel.adapter.recyclerview.HomeSectionAdapter;
import com.android.pig.travel.adapter.recyclerview.VerticalSpacingDecoration;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.HomeDataLoader;
import com.android.pig.travel.callback.HomeDataView;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.ErrorView;
import com.android.pig.travel.view.HomeHeaderView;
import com.android.pig.travel.view.LoadingView;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.HomeData;
import com.obririx.api.business.protobuf.HomeItem;
import com.obririx.api.business.protobuf.HomeJourneyType;
import com.obririx.api.business.protobuf.HomeSection;
import com.squareup.wire.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeDataView {

    /**
     * One loader per fragment instance; the fragment registers itself as its listener in
     * onCreateView.
     */
    private HomeDataLoader homePresenter = new HomeDataLoader();
    private RecyclerView recyclerView;
    private LoadMoreAdapter loadMoreAdapter;
    private HomeSectionAdapter homeSectionAdapter;

    /**
     * Running sum of the dy values passed to onScrolled, used as the distance scrolled from the
     * top; nothing in this fragment resets it.
     */
    private int scrollOffset = 0;
    /**
     * Converted once, when the class loads, into pixels for the display density.
     */
    private static final int scrollThresholdPx = DisplayUtils.dpToPx(60.0F);
    private View searchBar;
    private View searchDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected boolean isMonitored() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);
        // Registered before bindViews, which starts the load, so the listener is in place before
        // any result arrives.
        homePresenter.addListener(this);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        searchBar = rootView.findViewById(R.id.home_search_bar);
        searchDivider = rootView.findViewById(R.id.home_search_divider);

        rootView.findViewById(R.id.home_search_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openSearch(getActivity());
                EventTracker.trackHomeSearchClick(getActivity());
            }
        });

        final ImageView scanButton = (ImageView) rootView.findViewById(R.id.home_scan_btn);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the ZXing scanner with a capture activity that allows any orientation;
                // the scan result is delivered to the hosting activity rather than to this
                // fragment.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setCaptureActivity(CaptureActivityAnyOrientation.class);
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.home_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new VerticalSpacingDecoration());
        homeSectionAdapter = new HomeSectionAdapter(getActivity());
        // Wrapping lets the load-more adapter hold the header view added in addHeader ahead of the
        // home sections.
        loadMoreAdapter = new LoadMoreAdapter(homeSectionAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            // Fades the search bar background in while the list scrolls within the threshold.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                if (scrollOffset <= scrollThresholdPx) {
                    // Linear from 0 to 255 across the threshold. For example, at 2x density the
                    // scrollThresholdPx is 120px, so an offset of 30 gives 63.75, cast to 63, and 120
                    // gives 255.
                    float alpha = (float) scrollOffset / scrollThresholdPx * 255.0f;
                    // Inside the fade zone the scan button shows its selected state and the
                    // divider is hidden; past the threshold the bar turns opaque white and the
                    // divider shows.
                    scanButton.setSelected(true);
                    searchDivider.setVisibility(View.GONE);
                    searchBar.setBackgroundColor(Color.argb((int) alpha, 0xff, 0xff, 0xff));
                } else {
                    scanButton.setSelected(false);
                    searchBar.setBackgroundColor(0xffffffff);
                    searchDivider.setVisibility(View.VISIBLE);
                }
            }
        });

        setErrorView((ErrorView) rootView.findViewById(R.id.error_view));
        setLoadingView((LoadingView) rootView.findViewById(R.id.loading_view));

        // Started last, after the error and loading views are set, so the callbacks can show and
        // hide them.
        homePresenter.loadHomeData();
    }

    /**
     * Returns true when cached home data existed and was shown, which onError uses to decide
     * whether to show the error page.
     */
    private boolean loadCachedData() {
        boolean ret = false;
        HomeData data = DataCache.getHomeData();
        if (data != null) {
            showHomeData(data);
            ret = true;
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        homePresenter.removeListener(this);
    }

    @Override
    public void onLoaded(HomeData data) {
        hideLoading();
        hideErrorView();
        showHomeData(data);
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        showLoading();
    }

    @Override
    public void onError(int code, String errorMessage) {
        hideLoading();
        // Resets the stored request timestamp under this key to 0 before falling back to the
        // cache.
        AppSettings.saveLong("last_request_home_data_ts_v2", 0L);
        boolean hasLoaded = loadCachedData();
        if (!hasLoaded) {
            showErrorPage(code, errorMessage);
        }
    }

    private void showHomeData(HomeData data) {
        List<HomeSection> sections = data.homeSections;
        if (sections != null && sections.size() >= 0) {
            // Clears the previous header before adding a new one, so repeated loads or cache
            // fallbacks keep a single header.
            loadMoreAdapter.removeAllHeaderViews();
            addHeader(data.banners, data.homeJourneyTypes);
            homeSectionAdapter.setSections(data.homeSections);
        }
    }

    private void addHeader(List<HomeItem> banners, List<HomeJourneyType> homeJourneyTypes) {
        // A new header view is built each time data is displayed and filled with the banners and
        // journey types.
        HomeHeaderView homeHeaderView = new HomeHeaderView(getActivity());
        homeHeaderView.setData(banners, homeJourneyTypes);
        loadMoreAdapter.addHeaderView(homeHeaderView);
    }

    @Override
    public void onErrorRetry() {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent event) {
        // Reloads when a SearchEvent is posted; results come back through onLoaded or onError.
        homePresenter.loadHomeData();
    }
}
