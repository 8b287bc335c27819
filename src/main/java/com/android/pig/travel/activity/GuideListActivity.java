/*
 * Shows a paged list of guides narrowed by a destination, a chosen sort option and a set of filter
 * items. A three-tab FilterMenuView opens one popup per tab. Each popup's selection updates one of
 * destinationId, cityId or filterItems, resets the loader's page and calls onLoadMore, which sends
 * all three values to GuideListLoader. Results come back through the GuideListView listener, which
 * clears the adapter on the first page and appends rows on later pages. presenter is assigned only
 * in createManager, and every callback here uses it without a null check.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.GuideListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.manager.SortWindowManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.request.GuideListLoader;
import com.android.pig.travel.callback.GuideListView;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.custom.FilterMenuView;
import com.android.pig.travel.view.popup.DestinationWindow;
import com.android.pig.travel.view.popup.FilterPopupWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.GuideListResponse;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class GuideListActivity extends BaseRecyclerActivity {
    private GuideListLoader presenter;
    private GuideListAdapter adapter;
    private FilterMenuView filterMenu;
    private DestinationWindow destinationFilter;
    private SortWindowManager cityFilter;
    private FilterPopupWindow sortFilter;
    /**
     * Starts from the "destinationId" extra, or 0 when absent, and is replaced whenever a
     * destination is picked; it is sent with every load.
     */
    private long destinationId;
    /**
     * Holds the code of the option picked from the tab-1 popup, which is filled from the guide
     * sort options; it stays 0 until one is picked.
     */
    private int cityId = 0;
    /**
     * Filled only from the filter popup's confirmed items, and the same list instance is passed to
     * every load.
     */
    private List<FilterItem> filterItems = new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Read before super.onInitView, so the field already holds the extra during base setup and
        // when sortFilter is built with it below.
        destinationId = getLongExtraOr("destinationId", 0L);
        super.onInitView(savedInstanceState);

        filterMenu = (FilterMenuView) findViewById(R.id.filter_menu);
        // Adds tabs at positions 0, 1 and 2; the setItemSelected and setItemTitle calls below
        // address those positions, so the tabs must exist first.
        initFilterMenu();
        String destinationName = getStringExtra("destinationName");
        // When a destination name is passed in, tab 0 is marked and titled with it, so opening
        // with name "X" shows "X" instead of "城市".
        if (!TextUtils.isEmpty(destinationName)) {
            filterMenu.setItemSelected(0, true);
            filterMenu.setItemTitle(0, destinationName);
        }

        cityFilter = new SortWindowManager(this, filterMenu);
        cityFilter.setItems(ConfigHelper.getGuideSortOptions());
        cityFilter.setOnSortListener(new SortWindowManager.SortListener() {
            @Override
            public void onSortSelected(IntStringPair selected) {
                filterMenu.setItemSelected(1, true);
                filterMenu.setItemTitle(1, selected.getMessage());
                // The option's code replaces cityId, and resetPage comes before onLoadMore so the
                // request restarts from the first page instead of continuing from the current one.
                cityId = selected.getCode();
                presenter.resetPage();
                onLoadMore();
            }
        });

        destinationFilter = new DestinationWindow(this, filterMenu);
        destinationFilter.setSelectionListener(new DestinationWindow.SelectionListener() {
            @Override
            public void onDestinationSelected(Destination destination) {
                destinationId = destination.id;
                filterMenu.setItemSelected(0, true);
                filterMenu.setItemTitle(0, destination.nameCn);
                presenter.resetPage();
                onLoadMore();
            }
        });
        // The destination popup's own fetch shows the loading dialog; it is hidden on finish or on
        // error, and an error also toasts its message.
        destinationFilter.setStatusListener(new DestinationWindow.StatusListener() {
            @Override
            public void onLoadStart() {
                showLoadingDialog();
            }

            @Override
            public void onLoadFinished() {
                hideLoadingDialog();
            }

            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }
        });

        // destinationId is passed by value here, so a destination picked later does not reach this
        // popup.
        sortFilter = new FilterPopupWindow(this, filterMenu, 1, destinationId);
        sortFilter.setFilterListener(new FilterPopupWindow.FilterListener() {
            @Override
            public void onLoadStart() {
                showLoadingDialog();
            }

            @Override
            public void onLoadFinished() {
                hideLoadingDialog();
            }

            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }

            @Override
            public void onFilterConfirmed(List<FilterItem> itemList) {
                // The confirmed items are copied into filterItems rather than the list reference
                // being kept.
                filterItems.clear();
                filterItems.addAll(itemList);
                presenter.resetPage();
                onLoadMore();
            }
        });
    }

    private void initFilterMenu() {
        filterMenu.addItem("城市");
        filterMenu.addItem("默认排序");
        filterMenu.addItem("筛选");
        filterMenu.setItemSelectListener(new FilterMenuView.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The tab position decides which popup toggles; any position other than 0, 1 or 2
                // does nothing.
                switch (position) {
                    case 0:
                        destinationFilter.toggle();
                        break;
                    case 1:
                        cityFilter.toggle();
                        break;
                    case 2:
                        sortFilter.toggle();
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_list;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        adapter = new GuideListAdapter(this);
        return adapter;
    }

    @Override
    protected void onLoadMore() {
        // Every call sends the current three filter values; which page is requested is tracked
        // inside presenter.
        presenter.loadGuideList(destinationId, cityId, filterItems);
    }

    @Override
    protected BaseRequestListener createManager() {
        presenter = new GuideListLoader();
        return presenter;
    }

    @Override
    protected CmdCallback createListener() {
        return new GuideListView() {
            @Override
            public void onLoaded(GuideListResponse response) {
                // On the first page the old rows are cleared and the error view hidden, so a new
                // filter starts from an empty list.
                if (presenter.isFirstPage()) {
                    showMainView();
                    hideError();
                    adapter.clear();
                }
                // response.hasNext tells the load-more footer whether another page can be
                // requested.
                getLoadMoreContainer().loadMoreFinish(false, response.hasNext);
                // An empty first page shows guideNotFound; an empty later page appends nothing.
                if (ListUtils.isEmpty(response.guides) && presenter.isFirstPage()) {
                    showError(ErrorInfo.guideNotFound);
                } else {
                    adapter.addAll(response.guides);
                    refreshAdapter();
                }
            }

            @Override
            public void onResponse(Cmd msgCode, Message body) {
                // The loading view appears only for first-page requests; later pages rely on the
                // load-more footer.
                if (presenter.isFirstPage()) {
                    showLoadingView();
                }
            }

            @Override
            public void onError(int code, String message) {
                // A first-page failure shows an error in place of the list; a later failure only
                // marks the footer as failed, so the rows already loaded stay.
                if (presenter.isFirstPage()) {
                    showMainView();
                    showNormalError(code, message);
                } else {
                    getLoadMoreContainer().loadMoreError();
                }
            }
        };
    }

}
