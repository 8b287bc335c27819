/*
 * Lists a guide's journeys and sends a tapped journey to one of three outcomes: returning it to
 * the caller as the activity result, loading its detail to open a consultation, or loading its
 * detail for ordering. Ordering either opens order creation directly or shows a booking dialog.
 * onInitView reads the intent flags, registers journeyListener on the JourneyListPresenter and
 * starts loading when the guide number is positive. onLoaded fills the ListView and routes clicks
 * to onJourneySelected. The flags are read once and then decide header insertion, click position
 * mapping and which detail branch runs, and onDestroy removes the listener again.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.JourneySimpleInfoAdapter;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.JourneyDetailLoader;
import com.android.pig.travel.request.JourneyListPresenter;
import com.android.pig.travel.callback.JourneyDetailView;
import com.android.pig.travel.callback.JourneyListWithInfoView;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.dialog.BookDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DestinationInfo;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTripActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * From the "is_create_order" extra; when true, page 1 gets a list header and a tapped
     * journey's detail leads straight to order creation.
     */
    private boolean isCreateOrder = false;
    private boolean userCreateOrder = false;
    /**
     * From the "user_id" extra, 0 when absent; it is used only as the user passed to
     * openCreateOrder.
     */
    private long userId = 0;
    /**
     * Created once in onInitView and reused for every tap; onActivityResult pushes picked dates
     * into it for request code 202.
     */
    private BookDialog tripDetailDialog;
    private JourneyListPresenter journeyController = new JourneyListPresenter();
    /**
     * From the "need_result" extra; only consulted when neither order flag is set, and it makes a
     * tap return the journey instead of loading detail.
     */
    private boolean needResult;
    private JourneyListWithInfoView journeyListener = new JourneyListWithInfoView() {

        @Override
        public void onLoaded(int pageNo, List<Journey> list, boolean hasMore, DestinationInfo
                destinationInfo) {
            // The main view is restored first so that both the empty-page error and the filled
            // list replace the loading state.
            showMainView();
            // An empty page, whatever its number, shows the noPublishedPlay error and leaves the
            // current adapter as it is.
            if (list.size() == 0) {
                showError(ErrorInfo.noPublishedPlay);
            } else {
                addListHeader(pageNo);
                // A new adapter holding only this page's items is set on each callback, so a later
                // page replaces the shown rows instead of appending to them.
                MultiTypeAdapter adapter = new MultiTypeAdapter(context);
                List<BaseViewCreator> tripSimpleItems = new ArrayList<>();
                for (int i = 0, size = ListUtils.size(list); i < size; i++) {
                    Journey journey = list.get(i);
                    // Each row gets the journey name, a second text of typeName and address on two
                    // lines joined by a newline, and the image URL.
                    tripSimpleItems.add(new JourneySimpleInfoAdapter(journey.name, journey
                            .typeName+"\n"+journey.address, journey.imgUrl));
                }
                adapter.replaceItems(tripSimpleItems);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long
                            id) {
                        // The listener captures this page's list, so the click position indexes
                        // into it; with the order header, position 3 maps to list item 2, and
                        // onJourneySelected ignores a null result.
                        Journey journey = ListUtils.getItem(list, i);
                        // the header added when creating an order shifts positions by one
                        if (isCreateOrder) {
                            journey = ListUtils.getItem(list, i - 1);
                        }
                        onJourneySelected(journey);
                    }
                });
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {
            if (cmd.equals(Cmd.GetJourneteList)) {
                // The loading view is shown only for the journey list command on the first page,
                // so later page requests do not cover the list already shown.
                if (journeyController.getPageNo() == 1) {
                    showLoadingView();
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            showMainView();
            showNormalError(code, message);
        }
    };

    /**
     * Order flags take precedence over needResult, and needResult over the plain consultation
     * path; a null journey does nothing.
     */
    private void onJourneySelected(Journey journey) {
        if (journey != null) {
            if (isCreateOrder || userCreateOrder) {
                requestJourneyDetailForOrder(journey);
            } else {
                if (needResult) {
                    setJourneyResult(journey.id, journey.imgUrl, journey.name);
                    finish();
                } else {
                    requestJourneyDetail(journey);
                }
            }
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private JourneyDetailView detailCallback;

    /**
     * Each call creates a new loader and overwrites detailCallback with its listener; onResponse
     * shows the loading dialog and onLoaded or onError hide it, with success opening a
     * consultation for the journey and its detail.
     */
    private void requestJourneyDetail(final Journey journey) {
        JourneyDetailLoader journeyLoader = new JourneyDetailLoader();
        journeyLoader.addListener(detailCallback = new JourneyDetailView() {

            @Override
            public void onLoaded(JourneyDetail journeyDetail) {
                hideLoadingDialog();
                Navigator.openConsultation(SelectTripActivity.this, journey, journeyDetail);
            }

            @Override
            public void onResponse(Cmd cmd, Message response) {
                showLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
                ToastUtil.showToast(SelectTripActivity.this, message);
            }
        });
        journeyLoader.loadSimpleJourneyDetail(journey.id);
    }

    /**
     * Same request flow as requestJourneyDetail; on success isCreateOrder opens order creation
     * with userId, otherwise (only userCreateOrder set) the booking dialog is shown with the
     * loaded detail.
     */
    private void requestJourneyDetailForOrder(final Journey journey) {
        JourneyDetailLoader journeyLoader = new JourneyDetailLoader();
        journeyLoader.addListener(detailCallback = new JourneyDetailView() {

            @Override
            public void onLoaded(JourneyDetail journeyDetail) {
                hideLoadingDialog();
                if (isCreateOrder) {
                    Navigator.openCreateOrder(SelectTripActivity.this, journey, journeyDetail,
                            userId, true);
                } else {
                    showJourneyDetailDialog(journey, journeyDetail);
                }
            }

            @Override
            public void onResponse(Cmd cmd, Message response) {
                showLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
                ToastUtil.showToast(SelectTripActivity.this, message);
            }
        });
        journeyLoader.loadSimpleJourneyDetail(journey.id);
    }

    private void showJourneyDetailDialog(Journey journey, JourneyDetail journeyDetail) {
        // reset runs before bindJourney so that the reused dialog starts each journey from its
        // reset state rather than the previous journey's.
        tripDetailDialog.reset();
        tripDetailDialog.bindJourney(journey, journeyDetail);
        tripDetailDialog.show();
    }

    /**
     * The caller reads the keys "key_journey_id", "cover_url" and "journey_name";
     * onJourneySelected calls finish right after this so the result is delivered.
     */
    private void setJourneyResult(long journeyId, String cover, String name) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("key_journey_id", journeyId);
        bundle.putString("cover_url", cover);
        bundle.putString("journey_name", name);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectjourney);
        // The dialog exists before any load starts, so later callbacks and onActivityResult can
        // use it whatever the flags are.
        tripDetailDialog = new BookDialog(this);
        ButterKnife.bind(this);
        // Extras must be read before loading, because the list callbacks check isCreateOrder when
        // adding the header and mapping click positions.
        readExtras();
        int guideNo = getGuideNo();
        // The listener is registered before loadJourneys so that no callback of the first request
        // is missed.
        journeyController.addListener(journeyListener);
        // With a guide number of 0 or less nothing is requested and the list stays empty.
        if (guideNo > 0) {
            journeyController.loadJourneys(guideNo);
        }
    }

    private void readExtras() {
        isCreateOrder = getBooleanExtraOr("is_create_order", false);
        userId = getLongExtraOr("user_id", 0);
        userCreateOrder = getBooleanExtraOr("user_create_order", false);
        needResult = getBooleanExtraOr("need_result", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in onInitView so the presenter stops calling back into
        // this finished activity.
        journeyController.removeListener(journeyListener);
    }

    public void addListHeader(int pageNo) {
        // The header is only added for page 1, which is the case the one-position shift in the
        // click listener accounts for.
        if (isCreateOrder && pageNo == 1) {
            View view = inflater.inflate(R.layout.select_joueney_list_head_view, null);
            listView.addHeaderView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request 192 closes this activity as well; an OK result for 202 carries
        // start and end times, each 0 when missing, into the booking dialog.
        if (resultCode == RESULT_OK && requestCode == 192) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 202) {
            long startTime = data.getLongExtra("key_start_time", 0);
            long endTime = data.getLongExtra("key_end_time", 0);
            if (tripDetailDialog != null) {
                tripDetailDialog.setDates(startTime, endTime);
            }
        }
        // super runs after both branches so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus calls this on a background thread; it reloads the same guide's journeys and the
     * results come back through journeyListener.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent event) {
        journeyController.loadJourneys(getGuideNo());
    }

}
