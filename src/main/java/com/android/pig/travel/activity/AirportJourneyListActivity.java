/*
 * Shows a paged list of airport transfer journeys for the route passed in the intent, lets the
 * user re-sort it, and opens a booking dialog for a tapped journey. The route is read from the
 * intent before super.onInitView runs, and the create hooks hand the base class this screen's
 * presenter, adapter and list callback. Pages arrive in listCallback, which uses
 * presenter.isFirstPage() to choose between full-screen states and load-more footer states. A tap
 * checks login, fetches the journey detail and fills the one shared filterDialog; a date result
 * from another screen is pushed into that same dialog.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.adapter.recyclerview.AirportJourneyAdapter;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.module.RouteQuery;
import com.android.pig.travel.request.AirportJourneyHandler;
import com.android.pig.travel.request.JourneyDetailLoader;
import com.android.pig.travel.callback.JourneyDetailView;
import com.android.pig.travel.callback.JourneyListView;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.RightMenuWindow;
import com.android.pig.travel.view.dialog.BookDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyListResponse;
import com.obririx.api.business.protobuf.Sort;
import com.squareup.wire.Message;

import java.util.List;

public class AirportJourneyListActivity extends BaseRecyclerActivity {
    private AirportJourneyHandler presenter;
    private AirportJourneyAdapter journeyAdapter;
    private JourneyListView listCallback;
    private RouteQuery searchParams;
    private RightMenuWindow sortPopup;
    private List<IntStringPair> sortItems;
    private BookDialog filterDialog;
    private String airportLabel;
    /**
     * Origin id used for every list request, taken once from the route.
     */
    private long fromId;
    /**
     * Destination id for requests; 0 when the route has no destination.
     */
    private long toId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The route under this extra is read before super.onInitView, so fromId and toId hold
        // their values from here on.
        searchParams = (RouteQuery) getIntent().getSerializableExtra("airport_journey_data");
        fromId = searchParams.origin.id;
        toId = searchParams.destination == null ? 0 : searchParams.destination.id;

        super.onInitView(savedInstanceState);

        // Mode 1 gives the pickup label and any other mode the drop-off label; the text becomes
        // the remark in the booking dialog.
        airportLabel = getAirportLabel(searchParams.mode);
        setRightTextRes(R.string.label_sort);
        filterDialog = new BookDialog(this);
        sortItems = ConfigHelper.getSortOptions();
        sortPopup = OrderUtil.createItemPopup(this, sortItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortPopup.dismiss();
                // The clicked row's position indexes sortItems, the same list the popup was built
                // from.
                Sort sort = Sort.fromValue(sortItems.get(position).getCode());
                // A code with no matching Sort yields null here, so the order falls back to
                // COMPREHENSIVE.
                sort = sort == null ? Sort.COMPREHENSIVE : sort;
                // Stored in the route so that onLoadMore keeps asking for later pages in the new
                // order.
                searchParams.sort = sort;
                // Paging restarts and old rows are cleared before the request, so results in the
                // new order are not appended after the old ones.
                presenter.resetPage();
                journeyAdapter.clear();
                presenter.requestAirportJourney(fromId, toId, searchParams.maxResults, sort);
            }
        });
        if (searchParams != null) {
            setToolbarTitle(getResources().getString(R.string.activity_airport_list_title, searchParams.origin.nameCn));
        }
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup drops below the sort button, lifted by 1dp.
                sortPopup.showAsDropDown(v, 0, -DisplayUtils.dpToPx(1.0F));
            }
        });
    }

    @Override
    protected BaseListAdapter createAdapter() {
        journeyAdapter = new AirportJourneyAdapter(this);
        journeyAdapter.setListener(new AirportJourneyAdapter.OnJourneyClickListener() {
            @Override
            public void onJourneyClick(int index, Journey journey) {
                requestJourneyDetail(journey);
            }
        });
        return journeyAdapter;
    }

    @Override
    protected void onLoadMore() {
        // Each call asks for the next page; the presenter keeps track of which page that is, and
        // the stored sort is reused.
        if (searchParams != null) {
            presenter.requestAirportJourney(fromId, toId, searchParams.maxResults, searchParams.sort);
        }
    }

    @Override
    protected BaseRequestListener createManager() {
        presenter = new AirportJourneyHandler();
        return presenter;
    }

    @Override
    protected CmdCallback createListener() {
        listCallback = new JourneyListView() {
            @Override
            public void onLoaded(JourneyListResponse body) {
                // A first-page result replaces the full-screen loading or error state.
                if (presenter.isFirstPage()) {
                    showMainView();
                    hideError();
                }

                // An empty first page shows the no-shuttle error in place of an empty list, though
                // load-more is still told whether more pages exist.
                if (presenter.isFirstPage() && ListUtils.isEmpty(body.journeyList)) {
                    showError(ErrorInfo.noShuttleService);
                    getLoadMoreContainer().loadMoreFinish(false, body.hasNext);
                } else {
                    // Later pages, and non-empty first pages, are appended to what the adapter
                    // already holds.
                    getLoadMoreContainer().loadMoreFinish(false, body.hasNext);
                    journeyAdapter.addAll(body.journeyList);
                    refreshAdapter();
                }
            }

            @Override
            public void onResponse(Cmd cmd, Message response) {
                // Only the first page uses the full-screen loading view; later pages rely on the
                // load-more footer.
                if(presenter.isFirstPage()) {
                    showLoadingView();
                }
            }

            @Override public void onError(int errorCode, String message) {
                // A first-page failure shows the full error view; a later failure marks only the
                // footer, so rows already shown stay.
                if(presenter.isFirstPage()) {
                    showMainView();
                    showNormalError(errorCode, message);
                } else {
                    getLoadMoreContainer().loadMoreError();
                }
            }
        };

        return listCallback;
    }

    // Kept here: the request senders hold their listeners weakly.
    private JourneyDetailView detailCallback;

    /**
     * Logged-out users are sent to login instead. Each tap builds a new loader, and its listener
     * is held in detailCallback, replacing the one from the previous tap.
     */
    private void requestJourneyDetail(final Journey journey) {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            JourneyDetailLoader detailLoader = new JourneyDetailLoader();
            detailLoader.addListener(detailCallback = new JourneyDetailView() {
                @Override
                public void onLoaded(JourneyDetail detail) {
                    hideLoadingDialog();
                    showBookingDialog(journey, detail);
                }

                @Override
                public void onResponse(Cmd cmd, Message response) {
                    showLoadingDialog();
                }

                @Override public void onError(int errorCode, String message) {
                    hideLoadingDialog();
                    ToastUtil.showToastOnUi(message);
                }
            });
            detailLoader.loadSimpleJourneyDetail(journey.id.longValue());
        } else {
            Navigator.openLogin(this);
        }
    }

    private void showBookingDialog(Journey journey, JourneyDetail detail) {
        // The same dialog instance serves every tapped journey, so it is reset before the new
        // journey, detail, price and remark are bound.
        filterDialog.reset();
        filterDialog.setOptions(new BookDialog.OrderOptions(true));
        filterDialog.bindJourney(journey, detail);
        filterDialog.setPrice(journey.price.floatValue());
        filterDialog.setRemark(airportLabel);
        filterDialog.show();
    }

    private String getAirportLabel(int pickerType) {
        if (pickerType == 1) {
            return getResources().getString(R.string.label_airport_pickup);
        }
        return getResources().getString(R.string.label_airport_drop_off);
    }

    /**
     * Request code 202 returns a start and end time, each 0 when its extra is missing, and they go
     * into the booking dialog; every result still reaches super.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 202: {
                    long startTime = data.getLongExtra("key_start_time", 0);
                    long endTime = data.getLongExtra("key_end_time", 0);
                    if (filterDialog != null) {
                        filterDialog.setDates(startTime, endTime);
                    }
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
