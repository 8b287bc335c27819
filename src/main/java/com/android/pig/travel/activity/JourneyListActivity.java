/*
 * Shows a paged list of journeys, with drop-down menus for destination, sort order and journey
 * type, plus a filter popup. Sort, type and popup choices reset the JourneyListPresenter's page
 * and request the next one; a destination choice calls changeDestination on it. Results come back
 * through onLoaded, which fills NewJourneyListAdapter and, when the response carries country info,
 * adds a country header and a tab header to the list. While that header exists, scrolling switches
 * the toolbar between a transparent and a white style and shows the sticky filter bar once the
 * header has mostly scrolled away.
 */
package com.android.pig.travel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.listview.NewJourneyListAdapter;
import com.android.pig.travel.callback.ContinentsDestinationsCallback;
import com.android.pig.travel.callback.JourneyListWithInfoView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.DestinationListRequester;
import com.android.pig.travel.request.JourneyListPresenter;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.JourneyListCountryHeader;
import com.android.pig.travel.view.JourneyListFakeTabView;
import com.android.pig.travel.view.popup.ChooseDestinationWindow;
import com.android.pig.travel.view.popup.FilterPopupWindow;
import com.android.pig.travel.view.popup.JourneySortWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationInfo;
import com.obririx.api.business.protobuf.FilterCondition;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyListRequest;
import com.obririx.api.business.protobuf.Sort;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JourneyListActivity extends BaseListViewActivity implements View.OnClickListener, JourneyListWithInfoView {

    /**
     * Created in createAdapter; every page of results is written into it by onLoaded.
     */
    private NewJourneyListAdapter listAdapter;
    private ChooseDestinationWindow cityMenu;
    private JourneySortWindow sortMenu;
    /**
     * Reuses the sort window class for journey types; its row positions index into filterItems.
     */
    private JourneySortWindow filterMenu;
    /**
     * Created in onInitView, so the dismiss and toggle paths that touch it assume onInitView has
     * already run.
     */
    private FilterPopupWindow filterDialog;

    private DestinationListRequester destinationRequester;
    private JourneyListPresenter journeyDataSource;
    private FilterCondition filterCondition;

    /**
     * When true, the next non-empty page is appended instead of replacing the adapter contents;
     * onLoaded clears it after such a page.
     */
    private boolean needRefresh = false;

    /**
     * Continent list shared by the three-column destination menu; filled from DataCache or from
     * the network callback.
     */
    private List<ContinentDestinations> continentList;
    /**
     * Destinations of the continent currently selected in the first column, and the data behind
     * the second column.
     */
    private List<Destination> destinationList;
    /**
     * Children of the selected second-column destination; the third column shows them after an
     * extra "all" row at index 0.
     */
    private List<Destination> childDestinationList;

    private List<IntStringPair> sortItems;
    private List<IntStringPair> filterItems;

    private View destinationButton;
    private View sortButton;
    private View filterButton;
    private View filterButton2;
    private TextView destinationTitle;
    private TextView sortTitle;
    private TextView filterTitle;

    private JourneyListCountryHeader countryHeader;
    private JourneyListFakeTabView fakeTabView;

    /**
     * Name and id of the second-column destination, applied when the third column's row 0 is
     * tapped.
     */
    private String countryName;
    private long countryId;
    /**
     * Chinese name taken from the country info; shown as the collapsed toolbar title and on the
     * fake tab header.
     */
    private String destinationName;
    /**
     * Height left for list rows under the toolbar and a 41 dp bar; onLoaded passes it to the
     * adapter as padding when the header is shown.
     */
    private int listHeight;
    /**
     * Set once onLoaded has added the country and fake tab headers; it is never cleared, so the
     * headers are added at most by the first response carrying country info in normal flow.
     */
    private boolean headerAdded = false;

    /**
     * Index in filterItems of the type given by the launching intent, or -1 when no type matches
     * its code.
     */
    private int selectedFilterIndex = -1;

    private View stickyFilterLayout;
    /**
     * True when the caller asked for the country header; cleared once a response without country
     * info falls back to the sticky filter bar.
     */
    private boolean hasPullHeader;
    private int headerHeight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_journey_list_new;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The intent's type code selects the initial journey-type filter; 0 is the default when
        // the extra is missing.
        int filterId = getIntExtraOr("destination_type", 0);
        // filterCondition is set before super.onInitView, because createManager hands it to the
        // presenter, and journeyDataSource must exist by the time the lines below use it.
        this.filterCondition = CommonUtils.buildFilterCondition(filterId, ConfigHelper.getJourneyTypes());

        super.onInitView(savedInstanceState);

        destinationRequester = new DestinationListRequester();
        // Paired with removeListener in onDestroy, so the requester stops calling back into a
        // destroyed activity.
        destinationRequester.addListener(filterCallback);

        loadFilterOptions();
        bindViews();
        selectFilterById(filterId);
        hasPullHeader = getBooleanExtraOr("key_destination_pull_header", false);
        // With a pull header the presenter flag is set and the sticky bar stays hidden until a
        // response decides the layout; without one the sticky bar and fixed title are shown at
        // once.
        if (hasPullHeader) {
            journeyDataSource.setFlag(true);
        } else {
            showStickyFilter();
            setToolbarTitle("全部玩法");
        }

        final View rootView = findViewById(R.id.root_view);
        // The first page is requested only after the first layout pass, when the root and toolbar
        // heights are real; shouldLoadOnStart returns false so nothing loads earlier.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the height is measured and the first page requested only once,
                // not on every later layout.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // For example, a 1920 px root, a 168 px toolbar and 41 dp at density 3 (123 px)
                // give listHeight = 1920 - 168 - 123 = 1629.
                listHeight = rootView.getHeight() - getToolbarView().getHeight() - DisplayUtils.dpToPx(41.0F);
                journeyDataSource.loadNextPage();
            }
        });

        filterDialog = new FilterPopupWindow(this, sortButton, 2, 0L);
        filterDialog.setFilterListener(new FilterPopupWindow.FilterListener() {
            @Override
            public void onFilterConfirmed(List<FilterItem> items) {
                // A confirmed popup filter restarts at the first page; needRefresh makes onLoaded
                // append that page to the adapter.
                journeyDataSource.resetPage();
                journeyDataSource.setFilterItems(items);

                needRefresh = true;
                journeyDataSource.loadNextPage();
            }

            @Override
            public void onLoadFinished() {
                hideLoadingDialog();
            }

            @Override
            public void onLoadStart() {
                showLoadingDialog();
            }

            @Override
            public void onLoadError(int code, String message) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(message);
            }
        });
    }


    /**
     * Re-anchors the list below the sticky filter bar through a RelativeLayout rule, then gives
     * the toolbar the solid white style, because no transparent country header will sit behind it.
     */
    private void showStickyFilter() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLoadMoreContainer().getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.journey_list_sticky_filter_layout);

        setToolbarBackgroundColor(Color.WHITE);
        showRightView();
        stickyFilterLayout.setVisibility(View.VISIBLE);
    }

    private void loadFilterOptions() {
        sortItems = ConfigHelper.getSortOptions();
        filterItems = ConfigHelper.getJourneyTypes();
    }

    private void bindViews() {
        stickyFilterLayout = findViewById(R.id.journey_list_sticky_filter_layout);
        destinationButton = findViewById(R.id.journey_list_destination);
        destinationButton.setOnClickListener(this);
        sortButton = findViewById(R.id.journey_list_sort);
        sortButton.setOnClickListener(this);
        filterButton = findViewById(R.id.journey_list_filter);
        filterButton.setOnClickListener(this);

        filterButton2 = findViewById(R.id.journey_list_filter_2);
        filterButton2.setOnClickListener(this);

        destinationTitle = (TextView) findViewById(R.id.journey_list_destination_title);
        sortTitle = (TextView) findViewById(R.id.journey_list_sort_title);
        filterTitle = (TextView) findViewById(R.id.journey_list_filter_title);

        // A destination name passed in by the caller is shown highlighted on the destination
        // button from the start.
        String destinationName = getStringExtraOr("destinationName", "");
        if (!TextUtils.isEmpty(destinationName)) {
            setDestinationTitle(destinationName);
        }

        // Scroll tracking only acts once onLoaded has created countryHeader; before that the
        // toolbar and sticky bar keep the state set in onInitView.
        getLoadMoreContainer().addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (countryHeader != null) {
                    // The header's top goes negative as it scrolls up, which drives both the
                    // toolbar style and the sticky bar.
                    headerHeight = countryHeader.getHeight();
                    int top = countryHeader.getTop();
                    onHeaderScrolled(top);
                    updateStickyVisibility(top, headerHeight);
                }
            }
        });
    }

    /**
     * Any upward scroll of the header, even by one pixel, switches to the solid titled toolbar; at
     * top 0 or below the header's resting place it stays transparent and untitled.
     */
    private void onHeaderScrolled(int top) {
        if (top < 0) {
            showCollapsedTitle();
        } else {
            showExpandedTitle();
        }
    }


    private void showCollapsedTitle() {
        setToolbarBackgroundColor(Color.WHITE);
        showRightView();
        setToolbarTitle(destinationName);
    }


    private void showExpandedTitle() {
        setToolbarBackgroundColor(Color.TRANSPARENT);
        hideRightView();
        setToolbarTitle("");
    }

    private void updateStickyVisibility(int top, int headerHeight) {
        // The sticky bar appears once the header has scrolled by its height minus the toolbar
        // height; with a 600 px header and a 150 px toolbar, that happens when top reaches -450.
        if (Math.abs(top) >= headerHeight - getToolbarView().getHeight()) {
            stickyFilterLayout.setVisibility(View.VISIBLE);
        } else {
            stickyFilterLayout.setVisibility(View.GONE);
        }
    }


    private void setDestinationTitle(String title) {
        destinationTitle.setText(title);
        destinationTitle.setTextColor(Color.parseColor("#ff5a5f"));
    }

    private void setSortTitle(String title) {
        sortTitle.setText(title);
        sortTitle.setTextColor(Color.parseColor("#ff5a5f"));
    }

    /**
     * Only sets the highlight colour and never resets it, so a highlighted title stays highlighted
     * after a later unhighlighted call.
     */
    private void setFilterTitle(String title, boolean isHighlight) {
        filterTitle.setText(title);
        if (isHighlight) {
            filterTitle.setTextColor(Color.parseColor("#ff5a5f"));
        }
    }

    /**
     * The first match wins; row 0 is treated as the default and is not highlighted. If no code
     * matches, the title and selectedFilterIndex stay unchanged.
     */
    private void selectFilterById(int filterId) {
        for (int i = 0; i < filterItems.size(); i++) {
            IntStringPair item = filterItems.get(i);
            if (item.getCode() == filterId) {
                setFilterTitle(item.getMessage(), i != 0);
                selectedFilterIndex = i;
                break;
            }
        }
    }

    @Override
    public void onLoaded(int pageNo, List<Journey> data, boolean hasMore, DestinationInfo countryInfo) {
        showMainView();
        hideError();

        if (countryInfo != null) {
            destinationName = countryInfo.destination.nameCn;
            // With a country header the destination button is disabled and greyed, so the
            // destination menu cannot be opened from it.
            destinationButton.setEnabled(false);
            destinationTitle.setTextColor(Color.parseColor("#999999"));

            // The header is built from the response, then the fake tab header is added after it,
            // so the tabs sit at list position 1 in this class's own header order.
            journeyDataSource.setFlag(false);
            countryHeader = new JourneyListCountryHeader(this);
            countryHeader.setHeaderInfo(countryInfo.destination.imgUrl, countryInfo.destination.nameCn, countryInfo.destination.nameEn, countryInfo.guideCountAndJourneyCount);
            countryHeader.setCategories(countryInfo.journeyTypeInfo, countryInfo.destination);
            countryHeader.setHotCities(countryInfo.destination.children);
            getListView().addHeaderView(countryHeader);
            addFakeTabHeader();
            headerAdded = true;
        } else {
            // A pull header was asked for but none came back, so the plain layout with the sticky
            // filter bar is shown once and the request is dropped.
            if (hasPullHeader && !headerAdded) {
                showStickyFilter();
                hasPullHeader = false;
            }
        }

        if (!headerAdded) {
            setToolbarTitle("全部玩法");
        }

        // Empty data only matters on page 1. Every empty page still finishes the load-more
        // container before returning.
        if (ListUtils.isEmpty(data)) {
            getLoadMoreContainer().loadMoreFinish(true, hasMore);
            if (pageNo == 1) {
                // With a header, an empty first page keeps the header and clears the rows; the
                // adapter gets listHeight as padding. Without a header it shows a type-filter hint
                // whenever a filter condition is set, otherwise a not-found error.
                if (headerAdded) {
                    listAdapter.setHeaderVisible(true);
                    listAdapter.setItemCount(listHeight);
                    listAdapter.clearJourneys();
                    refreshAdapter();
                } else {
                    if (filterCondition != null) {
                        showError(ErrorInfo.journeyFilterHint);
                    } else {
                        showError(ErrorInfo.journeyNotFound);
                    }
                }
            }
            return;
        }


        // A single result on the first page under the header gets the same header padding, so the
        // header layout is kept even with one row.
        if (data.size() == 1 && headerAdded && pageNo == 1) {
            listAdapter.setHeaderVisible(true);
            listAdapter.setItemCount(listHeight);
            listAdapter.appendJourneys(data);
            refreshAdapter();
            getLoadMoreContainer().loadMoreFinish(false, hasMore);
        } else {
            listAdapter.setHeaderVisible(false);
            getLoadMoreContainer().loadMoreFinish(data.size() == 0, hasMore);
            if (needRefresh) {
                listAdapter.appendJourneys(data);
            } else {
                listAdapter.replaceJourneys(data);
            }

            needRefresh = false;
            refreshAdapter();
        }
    }

    /**
     * Builds a second list header with sort and type tabs. Tapping one scrolls the real tabs into
     * place and opens the drop-down 300 ms later, giving the scroll time to reveal the sticky bar
     * that the drop-down is anchored to.
     */
    private void addFakeTabHeader() {
        fakeTabView = new JourneyListFakeTabView(this);
        fakeTabView.setDestinationTitle(destinationName);
        fakeTabView.setListener(new JourneyListFakeTabView.OnTabClickListener() {
            @Override
            public void onSortClick() {
                scrollToTabs(); 
                AppHelper.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buildSortMenu();
                    }
                }, 300L);

            }

            @Override
            public void onFilterClick() {
                scrollToTabs();
                AppHelper.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buildFilterMenu();
                    }
                }, 300L);
            }
        });
        getListView().addHeaderView(fakeTabView);
    }

    private void scrollToTabs() {
        // Scrolls list position 1, which here is the fake tab header, to 3 px above the toolbar's
        // bottom edge.
        getListView().smoothScrollToPositionFromTop(1, getToolbarView().getHeight() - 3);
    }

    /**
     * Sets the type text on the fake tabs; a highlighted call moves the highlight to the type tab.
     */
    private void setFakeTabText(String title, boolean isHighlight) {
        if (fakeTabView != null) {
            fakeTabView.setFilterTitle(title);
            if (isHighlight) {
                hideFakeTabContent();
            } 
        }
    }

    /**
     * Sets the sort text on the fake tabs; a highlighted call moves the highlight to the sort tab.
     */
    private void setFakeTabTitle(String title, boolean isHighlight) {
        if (fakeTabView != null) {
            fakeTabView.setSortTitle(title);
            if (isHighlight) {
                showFakeTabContent();
            }
        }
    }

    private void showFakeTabContent() {
        if (fakeTabView != null) {
            fakeTabView.highlightSortTitle();
        }
    }

    private void hideFakeTabContent() {
        if (fakeTabView != null) {
            fakeTabView.highlightFilterTitle();
        }
    }

    @Override
    protected boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    public void onResponse(Cmd cmd, Message data) {
        if (data instanceof JourneyListRequest) {
            JourneyListRequest request = (JourneyListRequest) data;
            int pageNo = request.pageNo;
            if (pageNo == 1) {
                showLoadingView();
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        showMainView();
        if (listAdapter.getCount() > 0) {
            getLoadMoreContainer().loadMoreError();
        } else {
            showError(ErrorInfo.getDataError);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destinationRequester.removeListener(filterCallback);
    }

    @Override
    protected BaseAdapter createAdapter() {
        listAdapter = new NewJourneyListAdapter(this);
        return listAdapter;
    }

    @Override
    protected boolean isScrollEventEnabled() {
        return false;
    }

    @Override
    protected void onLoadMore() {
        // The presenter flag is cleared before every later page, so only the first request can
        // carry it.
        journeyDataSource.setFlag(false);
        journeyDataSource.loadNextPage();
    }

    /**
     * Sets up the presenter from the intent's destination id, the filter built in onInitView and
     * an optional search keyword, which is applied only when not empty.
     */
    @Override
    protected BaseRequestListener createManager() {
        journeyDataSource = new JourneyListPresenter();
        journeyDataSource.setDestinationId(getDestinationId());
        journeyDataSource.setFilter(filterCondition);
        journeyDataSource.setFlag(false);

        String keyword = getStringExtra("key_search_key_word");
        if (!TextUtils.isEmpty(keyword)) {
            journeyDataSource.setKeyword(keyword);
        }

        return journeyDataSource;
    }

    @Override
    protected CmdCallback createListener() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retry(SearchEvent event) {
        journeyDataSource.resetPage();
        needRefresh = true;
    }

    /**
     * Each toolbar button opens its own menu; the toggle methods close the other menus first, so
     * at most one of the four is open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.journey_list_destination:
                toggleDestinationMenu();
                break;
            case R.id.journey_list_sort:
                toggleSortMenu();
                break;
            case R.id.journey_list_filter:
                toggleFilterMenu();
                break;
            case R.id.journey_list_filter_2:
                showFilterDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Answers the destination list request from loadContinents: a loading dialog while it runs,
     * then the menu is built once the continents arrive.
     */
    private ContinentsDestinationsCallback filterCallback = new ContinentsDestinationsCallback() {
        @Override
        public void onResponse(AllContinentsDestinations data) {
            hideLoadingDialog();

            continentList = data.continentDestList;

            buildDestinationMenu();
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String message) {
            hideLoadingDialog();
        }
    };

    /**
     * Changes the presenter's destination; needRefresh makes the next non-empty page append to the
     * adapter.
     */
    private void filterByDestinationId(long destinationId) {
        needRefresh = true;
        journeyDataSource.changeDestination(destinationId);
    }

    /**
     * Looks for continents first in the field, then in DataCache, and only then asks the network;
     * the network path builds the menu later in filterCallback.
     */
    private void loadContinents() {
        if (continentList == null) {
            continentList = DataCache.getDestinations();

            if (continentList == null) {
                destinationRequester.requestDestinationList();
            } else {
                buildDestinationMenu();
            }
        } else {
            buildDestinationMenu();
        }
    }

    private void toggleDestinationMenu() {
        dismissSortMenu();
        dismissFilterMenu();
        dismissFilterDialog();

        if (cityMenu != null && cityMenu.isShowing()) {
            cityMenu.dismiss();
        } else {
            loadContinents();
        }
    }

    private void toggleSortMenu() {
        dismissDestinationMenu();
        dismissFilterMenu();
        dismissFilterDialog();

        if (sortMenu != null && sortMenu.isShowing()) {
            sortMenu.dismiss();
        } else {
            buildSortMenu();
        }
    }

    private void toggleFilterMenu() {
        dismissDestinationMenu();
        dismissSortMenu();
        dismissFilterDialog();

        if (filterMenu != null && filterMenu.isShowing()) {
            filterMenu.dismiss();
        } else {
            buildFilterMenu();
        }
    }

    private void showFilterDialog() {
        dismissDestinationMenu();
        dismissSortMenu();
        dismissFilterMenu();

        filterDialog.toggle();
    }

    /**
     * Builds the three-column destination window on first use and shows it again on later calls.
     * The first column selects a continent, the second a destination, the third a child or the
     * "all" row.
     */
    private void buildDestinationMenu() {
        if (cityMenu == null) {
            cityMenu = new ChooseDestinationWindow(this);

            cityMenu.getDestinationView().getFirstColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    cityMenu.getDestinationView().setFirstColumnSelection(position);
                    // Changing continent swaps the second column's data and the list that later
                    // taps index into.
                    destinationList = continentList.get(position).destinationList;
                    cityMenu.getDestinationView().setSecondColumnData(extractNames(destinationList));
                }
            });

            cityMenu.getDestinationView().getSecondColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    cityMenu.getDestinationView().setSecondColumnSelection(position);

                    childDestinationList = destinationList.get(position).children;

                    List<String> names = extractNames(childDestinationList);
                    names.add(0, "全部");

                    cityMenu.getDestinationView().setThirdColumnData(names);

                    // 默认全部选项为此目的地
                    countryName = destinationList.get(position).nameCn;
                    countryId = destinationList.get(position).id;
                }
            });

            cityMenu.getDestinationView().getThirdColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    cityMenu.getDestinationView().setThirdColumnSelection(position);
                    dismissDestinationMenu();

                    if (position == 0) {
                        setDestinationTitle(countryName);
                        filterByDestinationId(countryId);
                    } else {
                        // Row 0 is the extra "all" row, so tapping row 2 picks
                        // childDestinationList.get(1).
                        setDestinationTitle(childDestinationList.get(position - 1).nameCn);
                        filterByDestinationId(childDestinationList.get(position - 1).id);
                    }
                }
            });

            List<String> continentNames = new ArrayList<String>();
            for (int i = 0; i < continentList.size(); i++) {
                continentNames.add(TextFormatUtil.getContinentName(continentList.get(i).continent));
            }

            cityMenu.getDestinationView().setFirstColumnData(continentNames);
            // The window starts on the first continent, so continentList must hold at least one
            // entry when the menu is built.
            cityMenu.getDestinationView().setFirstColumnSelection(0);

            destinationList = continentList.get(0).destinationList;
            cityMenu.getDestinationView().setSecondColumnData(extractNames(destinationList));
        }

        cityMenu.showAsDropDown(destinationButton, 0, DisplayUtils.dpToPx(1.0F));
    }

    /**
     * Built on first use from the sort options loaded from ConfigHelper; later calls only show it
     * again below the sort button.
     */
    private void buildSortMenu() {
        if (sortMenu == null) {
            sortMenu = new JourneySortWindow(this);

            List<String> sortNames = new ArrayList<String>();
            for (IntStringPair item : sortItems) {
                sortNames.add(item.getMessage());
            }

            sortMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismissSortMenu();
                    sortMenu.setSelectedSort(position);

                    // Each row's code is turned into a Sort value; the presenter restarts at page
                    // 1 with that sort and fetches the page.
                    int type = sortItems.get(position).getCode();
                    setSortTitle(sortItems.get(position).getMessage());
                    // The sort choice is mirrored on the fake tab header when one exists, and the
                    // highlight moves to its sort tab.
                    setFakeTabTitle(sortItems.get(position).getMessage(), true);

                    Sort sort = Sort.fromValue(type);
                    journeyDataSource.resetPage();
                    journeyDataSource.setSort(sort);

                    needRefresh = true;
                    journeyDataSource.loadNextPage();
                }
            });

            sortMenu.setSortNames(sortNames);
            sortMenu.setSelectedSort(0);
        }
        sortMenu.showAsDropDown(sortButton, 0, DisplayUtils.dpToPx(1.0F));
    }

    /**
     * Built on first use from the journey types; the row chosen at launch is preselected when one
     * matched the intent's code.
     */
    private void buildFilterMenu() {
        if (filterMenu == null) {
            filterMenu = new JourneySortWindow(this);

            List<String> filterNames = new ArrayList<String>();
            for (int i = 0; i < filterItems.size();i++) {
                filterNames.add(filterItems.get(i).getMessage());
            }

            filterMenu.setSortNames(filterNames);

            filterMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismissFilterMenu();
                    filterMenu.setSelectedSort(position);

                    int filterId = filterItems.get(position).getCode();
                    // A new condition is built from the chosen code against the full type list and
                    // handed to the presenter, which restarts at page 1.
                    filterCondition = CommonUtils.buildFilterCondition(filterId, filterItems);
                    setFilterTitle(filterItems.get(position).getMessage(), true);
                    setFakeTabText(filterItems.get(position).getMessage(), true);

                    journeyDataSource.resetPage();
                    journeyDataSource.setFilter(filterCondition);

                    needRefresh = true;
                    journeyDataSource.loadNextPage();
                }
            });

            if (selectedFilterIndex != -1) {
                filterMenu.setSelectedSort(selectedFilterIndex);
            }
        }
        filterMenu.showAsDropDown(filterButton, 0, DisplayUtils.dpToPx(1.0F));
    }

    private void dismissDestinationMenu() {
        if (cityMenu != null && cityMenu.isShowing()) {
            cityMenu.dismiss();
        }
    }

    private void dismissSortMenu() {
        if (sortMenu != null && sortMenu.isShowing()) {
            sortMenu.dismiss();
        }
    }

    private void dismissFilterMenu() {
        if (filterMenu != null && filterMenu.isShowing()) {
            filterMenu.dismiss();
        }
    }

    private void dismissFilterDialog() {
        if (filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }

    /**
     * Returns the Chinese names in list order, so row positions in a menu column match indices
     * into the list they came from.
     */
    private List<String> extractNames(List<Destination> destinations) {
        List<String> names = new ArrayList<>();
        for (Destination destination : destinations) {
            names.add(destination.nameCn);
        }
        return names;
    }

}
