/*
 * Shows a paged list of journeys that the user can narrow by destination, sort order and journey
 * type, each chosen from a drop-down popup under its header view. The intent's type code and
 * search keyword seed the FilterCondition and the JourneyListPresenter that the base class builds
 * during setup. Later choices call into the presenter to reset paging, change one criterion and
 * load again. They also set needRefresh, so the next result replaces the list instead of being
 * appended. Destination data comes from the in-memory field first, then DataCache, then a network
 * request whose callback opens the popup.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.pig.travel.callback.ContinentsDestinationsCallback;
import com.android.pig.travel.callback.JourneyListWithInfoView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.DestinationListRequester;
import com.android.pig.travel.request.JourneyListPresenter;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.JourneyAdapter;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.view.popup.ChooseDestinationWindow;
import com.android.pig.travel.view.popup.JourneySortWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationInfo;
import com.obririx.api.business.protobuf.FilterCondition;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyListRequest;
import com.obririx.api.business.protobuf.Sort;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程列表，可按目的地、排序和类型筛选
 */
public class JourneyRecyclerListActivity extends BaseRecyclerActivity implements View.OnClickListener, JourneyListWithInfoView {

    private JourneyAdapter journeyAdapter;
    private JourneyListPresenter journeyPresenter;

    private View destinationView;
    private View sortView;
    private View filterView;
    private TextView destinationTitle;
    private TextView sortTitle;
    private TextView filterTitle;

    /**
     * Set when the destination, sort or filter changes or a SearchEvent arrives, so the next
     * non-empty onLoaded replaces the adapter contents instead of appending. Any non-empty
     * onLoaded clears it, and so does an empty page 1.
     */
    private boolean needRefresh = false;

    private DestinationListRequester dataManager;
    /**
     * Null until filled from DataCache or from dataCallback; once set, loadContinents skips both
     * the cache and the network.
     */
    private List<ContinentDestinations> continentDestinations;
    /**
     * Countries of the continent last tapped in the first column (continent 0 when the popup is
     * first built); second-column positions index into this list.
     */
    private List<Destination> destinations;
    /**
     * Children of the country last tapped, shown in the third column after a leading "全部" entry,
     * so third-column position p maps to index p - 1 here.
     */
    private List<Destination> childDestinations;

    private ChooseDestinationWindow destinationPopup;
    private JourneySortWindow sortPopup;
    private JourneySortWindow filterPopup;

    private FilterCondition filterCondition;
    private List<IntStringPair> sortOptions;
    private List<IntStringPair> filterOptions;

    /**
     * Set when a country is tapped; the id and name are used when "全部" is chosen in the third
     * column.
     */
    private long selectedDestinationId;
    private String selectedDestinationName;

    /**
     * Registered on dataManager in onInitView and removed in onDestroy. The Cmd overload shows the
     * loading dialog. The destinations overload hides it, stores the continent list and opens the
     * popup.
     */
    private ContinentsDestinationsCallback dataCallback = new ContinentsDestinationsCallback() {
        @Override
        public void onResponse(AllContinentsDestinations destinations) {
            hideLoadingDialog();
            continentDestinations = destinations.continentDestList;
            showDestinationPopup();
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String error) {
            hideLoadingDialog();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_journey_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // filterCondition is set before super.onInitView so it is already in place if the base
        // class builds the presenter through createManager during setup, which copies it into the
        // presenter.
        int filterCode = getIntExtraOr("destination_type", 0);
        // The type code defaults to 0 when the extra is absent, and buildFilterCondition resolves
        // it against the configured journey types.
        filterCondition = CommonUtils.buildFilterCondition(filterCode, ConfigHelper.getJourneyTypes());
        super.onInitView(savedInstanceState);
        dataManager = new DestinationListRequester();
        dataManager.addListener(dataCallback);

        setToolbarTitle(getResources().getString(R.string.title_activity_journey_list));

        // Order matters: restoreFilterTitle reads filterOptions, which is loaded here, and writes
        // filterTitle, which is bound in bindViews.
        loadCachedOptions();
        bindViews();
        restoreFilterTitle(filterCode);
    }

    private void loadCachedOptions() {
        sortOptions = ConfigHelper.getSortOptions();
        filterOptions = ConfigHelper.getJourneyTypes();
    }

    private void bindViews() {
        destinationView = findViewById(R.id.journey_list_destination);
        destinationView.setOnClickListener(this);
        sortView = findViewById(R.id.journey_list_sort);
        sortView.setOnClickListener(this);
        filterView = findViewById(R.id.journey_list_filter);
        filterView.setOnClickListener(this);

        destinationTitle = (TextView) findViewById(R.id.journey_list_destination_title);
        sortTitle = (TextView) findViewById(R.id.journey_list_sort_title);
        filterTitle = (TextView) findViewById(R.id.journey_list_filter_title);

        // Falls back to "目的地" when the launching intent carries no destinationName.
        String destinationName = getStringExtraOr("destinationName", "目的地");
        setDestinationTitle(destinationName);
    }

    private void setDestinationTitle(String title) {
        destinationTitle.setText(title);
    }

    private void setSortTitle(String title) {
        sortTitle.setText(title);
    }

    private void setFilterTitle(String title) {
        filterTitle.setText(title);
    }

    /**
     * Uses the first option whose code equals filterCode. If nothing matches, the filter header
     * keeps its layout text.
     */
    private void restoreFilterTitle(int filterCode) {
        for (IntStringPair filter : filterOptions) {
            if (filter.getCode() == filterCode) {
                setFilterTitle(filter.getMessage());
                break;
            }
        }
    }

    @Override
    public void onLoaded(int pageNo, List<Journey> list, boolean more, DestinationInfo info) {
        showMainView();
        hideError();
        // An empty result shows an error only on page 1, where the list is also cleared. An empty
        // later page leaves the list as it is and finishes the load-more footer.
        if (ListUtils.isEmpty(list)) {
            getLoadMoreContainer().loadMoreFinish(true, more);
            if (pageNo == 1) {
                // Page 1 is cleared even when needRefresh is false, because an empty first page
                // means the current criteria match nothing.
                journeyAdapter.replaceAll(new ArrayList<Journey>());
                needRefresh = false;
                refreshAdapter();
                // A non-null filter picks the filter hint; otherwise the plain not-found message
                // is shown.
                if (filterCondition != null) {
                    showError(ErrorInfo.journeyFilterHint);
                } else {
                    showError(ErrorInfo.journeyNotFound);
                }
            }
        } else {
            // In this branch the list is non-empty, so the first argument is false and only `more`
            // decides whether the footer allows further loads.
            getLoadMoreContainer().loadMoreFinish(list.size() == 0, more);
            // After a criterion change, the page replaces everything shown; otherwise it is
            // appended as the next page.
            if (needRefresh)
                journeyAdapter.replaceAll(list);
            else
                journeyAdapter.addAll(list);
            needRefresh = false;
            refreshAdapter();
        }
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // Only journey-list requests matter here. The full loading view appears just for page 1;
        // later pages show no loading view from this method.
        if (!(message instanceof JourneyListRequest)) {
            return;
        }
        int pageNo = ((JourneyListRequest) message).pageNo;
        if (pageNo == 1) {
            showLoadingView();
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        showMainView();
        // With items already on screen, the failure goes to the load-more footer and the list
        // stays; with an empty list, the full error view is shown.
        if (journeyAdapter.getItemCount() > 0) {
            getLoadMoreContainer().loadMoreError();
        } else {
            showError(ErrorInfo.getDataError);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback added in onInitView.
        dataManager.removeListener(dataCallback);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // journeyAdapter stays null until the base class calls createAdapter.
        journeyAdapter = new JourneyAdapter(this);
        return journeyAdapter;
    }

    @Override
    protected boolean isScrollListenerEnabled() {
        return true;
    }

    @Override
    protected void onLoadMore() {
        journeyPresenter.loadNextPage();
    }

    @Override
    protected BaseRequestListener createManager() {
        // filterCondition was set in onInitView before this runs, so the initial type filter
        // reaches the first request. The keyword is passed only when the extra is non-empty.
        journeyPresenter = new JourneyListPresenter();
        journeyPresenter.setDestinationId(getDestinationId());
        journeyPresenter.setFilter(filterCondition);

        journeyPresenter.setFlag(true);
        String key = getStringExtra("key_search_key_word");
        if (!TextUtils.isEmpty(key)) {
            journeyPresenter.setKeyword(key);
        }
        return journeyPresenter;
    }

    @Override
    protected CmdCallback createListener() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retry(SearchEvent event){
        // Resets paging and marks a refresh but requests nothing itself; whatever load comes next
        // replaces the list.
        journeyPresenter.resetPage();
        needRefresh = true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.journey_list_destination:
                toggleDestinationPopup();
                break;
            case R.id.journey_list_sort:
                toggleSortPopup();
                break;
            case R.id.journey_list_filter:
                toggleFilterPopup();
                break;
        }
    }

    private void loadByDestinationId(long destinationId) {
        // Set before the destination changes so that the result for the new destination replaces
        // the list.
        needRefresh = true;
        journeyPresenter.changeDestination(destinationId);
    }

    /**
     * Looks in three places, in order: the field, DataCache, then the network. Only the network
     * path opens the popup later, through dataCallback.
     */
    private void loadContinents() {
        if (continentDestinations == null) {
            continentDestinations = DataCache.getDestinations();
            if (continentDestinations == null) {
                dataManager.requestDestinationList();
            } else {
                showDestinationPopup();
            }
        } else {
            showDestinationPopup();
        }
    }

    private void toggleDestinationPopup() {
        // Closing the other two popups first keeps the three drop-downs from overlapping; a second
        // tap on the same header closes its popup.
        dismissSortPopup();
        dismissFilterPopup();

        if (destinationPopup != null && destinationPopup.isShowing()) {
            destinationPopup.dismiss();
        } else {
            loadContinents();
        }
    }

    private void toggleSortPopup() {
        dismissDestinationPopup();
        dismissFilterPopup();

        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            showSortPopup();
        }
    }

    private void toggleFilterPopup() {
        dismissDestinationPopup();
        dismissSortPopup();

        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            showFilterPopup();
        }
    }

    /**
     * Builds the popup, its three column listeners and the first two columns once. Later calls
     * only show it again, so earlier selections persist. It preselects continent 0, so
     * continentDestinations must hold at least one continent here.
     */
    private void showDestinationPopup() {
        if (null == destinationPopup) {
            destinationPopup = new ChooseDestinationWindow(this);

            /**
             * 点击大洲回调
             */
            destinationPopup.getDestinationView().getFirstColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    destinationPopup.getDestinationView().setFirstColumnSelection(position);
                    // Swaps `destinations` so that later second-column taps index into the newly
                    // shown countries.
                    destinations = continentDestinations.get(position).destinationList;
                    destinationPopup.getDestinationView().setSecondColumnData(toNameList(destinations));
                }
            });

            /**
             * 点击国家回调
             */
            destinationPopup.getDestinationView().getSecondColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    destinationPopup.getDestinationView().setSecondColumnSelection(position);
                    // The third column gets "全部" prepended, e.g. children [A, B] become ["全部",
                    // "A", "B"].
                    childDestinations = destinations.get(position).children;
                    List<String> data = toNameList(childDestinations);
                    data.add(0, "全部");
                    destinationPopup.getDestinationView().setThirdColumnData(data);
                    // Remembers the country so that choosing "全部" loads the whole country.
                    selectedDestinationName = destinations.get(position).nameCn;
                    selectedDestinationId = destinations.get(position).id;
                }
            });

            /**
             * 点击目的地回调
             */
            destinationPopup.getDestinationView().getThirdColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    destinationPopup.getDestinationView().setThirdColumnSelection(position);
                    dismissDestinationPopup();
                    // 第0项为“全部”，使用所选国家
                    if (position == 0) {
                        setDestinationTitle(selectedDestinationName);
                        loadByDestinationId(selectedDestinationId);

                    } else {
                        // Position is offset by the "全部" row, e.g. position 2 selects
                        // childDestinations.get(1), which is B.
                        setDestinationTitle(childDestinations.get(position - 1).nameCn);
                        loadByDestinationId(childDestinations.get(position - 1).id);
                    }
                }
            });

            List<String> data = new ArrayList<>();
            for (int i = 0; i < continentDestinations.size(); i++) {
                data.add(TextFormatUtil.getContinentName(continentDestinations.get(i).continent));
            }
            destinationPopup.getDestinationView().setFirstColumnData(data);
            destinationPopup.getDestinationView().setFirstColumnSelection(0);

            destinations = continentDestinations.get(0).destinationList;
            destinationPopup.getDestinationView().setSecondColumnData(toNameList(destinations));
        }
        // Drops the popup 1dp below the destination header.
        destinationPopup.showAsDropDown(destinationView, 0, DisplayUtils.dp2px(1f));
    }

    private void showSortPopup() {
        if (null == sortPopup) {
            sortPopup = new JourneySortWindow(this);
            List<String> data = new ArrayList<>();
            for (IntStringPair option : sortOptions) {
                data.add(option.getMessage());
            }
            sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    dismissSortPopup();
                    // The tapped position indexes sortOptions directly, because the popup rows
                    // were built from it in the same order.
                    int sortCode = sortOptions.get(position).getCode();
                    setSortTitle(sortOptions.get(position).getMessage());
                    Sort sort = Sort.fromValue(sortCode);
                    // Paging is reset before the sort changes and the load starts, so loading
                    // begins again rather than continuing the previous ordering.
                    journeyPresenter.resetPage();
                    journeyPresenter.setSort(sort);
                    needRefresh = true;
                    journeyPresenter.loadNextPage();
                }
            });
            sortPopup.setSortNames(data);
        }
        sortPopup.showAsDropDown(sortView, 0, DisplayUtils.dp2px(1f));
    }

    private void showFilterPopup() {
        if (null == filterPopup) {
            // Reuses JourneySortWindow as a plain list popup, filled with the journey-type names.
            filterPopup = new JourneySortWindow(this);
            List<String> data = new ArrayList<>();
            for (int i = 0; i < filterOptions.size(); i++) {
                data.add(filterOptions.get(i).getMessage());
            }
            filterPopup.setSortNames(data);
            filterPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    dismissFilterPopup();
                    // Rebuilds the condition from the tapped code against all filter options, then
                    // applies it with the same reset, refresh and load sequence as the sort popup.
                    filterCondition = CommonUtils.buildFilterCondition(filterOptions.get(position).getCode(), filterOptions);
                    setFilterTitle(filterOptions.get(position).getMessage());
                    journeyPresenter.resetPage();
                    journeyPresenter.setFilter(filterCondition);
                    needRefresh = true;
                    journeyPresenter.loadNextPage();
                }
            });
        }
        filterPopup.showAsDropDown(filterView, 0, DisplayUtils.dp2px(1f));
    }

    private void dismissDestinationPopup() {
        if (null != destinationPopup) {
            if (destinationPopup.isShowing()) {
                destinationPopup.dismiss();
            }
        }
    }

    private void dismissSortPopup() {
        if (null != sortPopup) {
            if (sortPopup.isShowing()) {
                sortPopup.dismiss();
            }
        }
    }

    private void dismissFilterPopup() {
        if (null != filterPopup) {
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        }
    }

    /**
     * Copies each nameCn in order into a new ArrayList, which callers may modify (the third column
     * prepends "全部").
     */
    private List<String> toNameList(List<Destination> children) {
        List<String> nameList = new ArrayList<>();
        for (Destination child : children) {
            nameList.add(child.nameCn);
        }
        return nameList;
    }
}
