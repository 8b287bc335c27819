/*
 * Lists the journey types that can be created and starts a new journey from the one tapped. On
 * setup, listCallback is registered with JourneyTypeListService and the list is requested; the
 * answer fills JourneyTypeAdapter, and an error shows the error view. A tap runs two steps in
 * order: CreateJourneyRequester creates the journey, then ItineraryManager.startCreate prepares
 * the type's edit template for the returned journey id, after which Navigator opens the publish
 * screen. A SearchEvent requests the list again, and any result for request code 221 finishes with
 * RESULT_OK.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.JourneyTypeAdapter;
import com.android.pig.travel.manager.ItineraryManager;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.CreateJourneyRequester;
import com.android.pig.travel.request.JourneyTypeListService;
import com.android.pig.travel.callback.CreateJourneyCallback;
import com.android.pig.travel.callback.TemplateJourneyTypeListCallback;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CreateJourneyResponse;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.TemplateJourneyType;
import com.obririx.api.business.protobuf.TemplateJourneyTypeList;
import com.squareup.wire.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JourneyTypeListActivity extends ToolbarActivity {

    private JourneyTypeAdapter typeAdapter;

    /**
     * Lives as long as the activity; listCallback is added in onInitView and removed in onDestroy.
     */
    private JourneyTypeListService presenter = new JourneyTypeListService();
    // Kept here: the request senders hold their listeners weakly.
    private ItineraryManager itineraryManager = new ItineraryManager();
    /**
     * Reassigned on every tap, so the newest create listener stays referenced while its requester
     * works.
     */
    private CreateJourneyCallback createCallback;

    /**
     * The typed onResponse shows the main view, clears the error and replaces all rows with
     * templateJourneyTypes. The Cmd/Message overload switches to the loading view. onError returns
     * to the main view with the error shown.
     */
    private TemplateJourneyTypeListCallback listCallback = new TemplateJourneyTypeListCallback() {
        @Override
        public void onResponse(TemplateJourneyTypeList type) {
            showMainView();
            hideError();
            typeAdapter.replaceAll(type.templateJourneyTypes);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingView();
        }

        @Override
        public void onError(int code, String message) {
            showMainView();
            showNormalError(code, message);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_journey_type_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The listener is registered before the first request so that request's answer reaches it.
        presenter.addListener(listCallback);
        initRecyclerView();
        presenter.requestJourneyTypeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeListener(listCallback);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        typeAdapter = new JourneyTypeAdapter(this);
        typeAdapter.setListener(new JourneyTypeAdapter.OnJourneyTypeClickListener() {
            @Override
            public void onJourneyTypeClick(TemplateJourneyType type) {
                // Each type carries both the JourneyType sent to the server and the edit template
                // id used later to build its itinerary.
                createJourney(type.journeyType, type.journeyEditTemplateId);
            }
        });
        recyclerView.setAdapter(typeAdapter);
    }

    private void createJourney(JourneyType type, final int templateId) {
        // A new requester is made per tap, and its listener detaches itself after the first
        // response or error.
        final CreateJourneyRequester requester = new CreateJourneyRequester();
        requester.addListener(createCallback = new CreateJourneyCallback() {
            @Override
            public void onResponse(CreateJourneyResponse data) {
                requester.removeListener(this);
                // The loading dialog shown in onResponse(Cmd, Message) stays up through
                // loadItinerary and is hidden by that method's onSaved or onError.
                loadItinerary(templateId, data.journeyId);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                requester.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(message);
            }
        });
        requester.requestCreateJourney(type);
    }

    private void loadItinerary(int templateId, long journeyId) {
        // The 0 third argument puts startCreate in create mode. onSaved supplies the journey and
        // day ids that are passed to openCreateJourneyContentPublish.
        itineraryManager
                .startCreate(templateId, journeyId, 0, new ItineraryManager.TemplateCallback() {
                    @Override
                    public void onSuccess() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onContentLoaded(long itineraryId, int dayIndex, ItineraryTemplate template, List<ItineraryDataItem> dataItems) {

                    }

                    @Override
                    public void onSaved(long journeyId, int journeyDayId, ItineraryTemplate template) {
                        hideLoadingDialog();
                        Navigator.openCreateJourneyContentPublish(JourneyTypeListActivity.this, journeyId, journeyDayId, template, true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        hideLoadingDialog();
                        ToastUtil.showToastOnUi(message);
                    }
                });
    }

    /**
     * ThreadMode.ASYNC makes EventBus call this on a background thread, so the list request is
     * issued off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent event) {
        if (presenter != null) {
            presenter.requestJourneyTypeList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return from request 221 also closes this list
        // with RESULT_OK.
        if (requestCode == 221) {
            finishWithResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
