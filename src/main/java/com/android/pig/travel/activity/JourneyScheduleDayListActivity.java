/*
 * Lists the days of one journey's schedule and lets the user add a day, delete one by long press,
 * or open a day's schedule. The journey and template ids are read from the intent before base
 * setup, which then builds the adapter, the JourneyDayListLoader presenter and its listener.
 * loadData fetches the list only for a positive journey id. Adding and deleting go through
 * separate requesters whose callbacks update the adapter in place and set needRefresh.
 * finishWithResult turns needRefresh into RESULT_OK when the screen is left by the toolbar button
 * or the back key.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.JourneyScheduleDayCallback;
import com.android.pig.travel.callback.JourneyScheduleDayListView;
import com.android.pig.travel.request.CreateDayRequester;
import com.android.pig.travel.request.DeleteDayRequester;
import com.android.pig.travel.request.JourneyDayListLoader;
import com.android.pig.travel.adapter.recyclerview.JourneyScheduleDayListAdapter;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyScheduleDay;
import com.obririx.api.business.protobuf.JourneyScheduleDayListResponse;
import com.squareup.wire.Message;

public class JourneyScheduleDayListActivity extends BaseServiceListActivity {

    private long journeyId;
    private int templateId;

    private JourneyScheduleDayListAdapter dayAdapter;
    /**
     * Created with the activity; its listener is added in onInitView and removed in onDestroy
     * before super.
     */
    private CreateDayRequester dayScheduleManager = new CreateDayRequester();

    /**
     * Set after any add, any delete, or a RESULT_OK return for request 220; only finishWithResult
     * reads it.
     */
    private boolean needRefresh;
    private JourneyDayListLoader dayPresenter;
    private JourneyScheduleDayListView dayListListener;

    /**
     * A created day is appended to the adapter directly instead of reloading the whole list.
     */
    private JourneyScheduleDayCallback dayCallback = new JourneyScheduleDayCallback() {
        @Override
        public void onResponse(JourneyScheduleDay day) {
            hideLoadingDialog();
            needRefresh = true;
            dayAdapter.addItem(day);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            // Shows a loading dialog with an empty message while the create request is in flight.
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int errorCode, String error) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(error);
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The ids are read before super.onInitView so they are set when the base class builds and
        // loads. Both default to 0 when the extra is missing.
        journeyId = intent.getLongExtra("key_journey_id", 0);
        templateId = intent.getIntExtra("template_id", 0);
        super.onInitView(savedInstanceState);
        dayScheduleManager.addListener(dayCallback);
    }

    @Override
    protected void onDestroy() {
        dayScheduleManager.removeListener(dayCallback);
        super.onDestroy();
    }

    @Override
    protected BaseListAdapter createDataAdapter() {
        dayAdapter = new JourneyScheduleDayListAdapter(this);
        dayAdapter.setListener(new JourneyScheduleDayListAdapter.OnScheduleDayClickListener() {
            @Override
            public void onScheduleDayClick(JourneyScheduleDay day, int index) {
                // The title uses the 1-based day number, e.g. index 0 is formatted as day 1.
                String title = getResources().getString(R.string.journey_schedule_title, (index + 1));
                Navigator.openJourneyScheduleList(JourneyScheduleDayListActivity.this, journeyId,
                        day.dayId, templateId, false, title);
            }

            @Override
            public void onScheduleDayLongClick(JourneyScheduleDay day, int index) {
                showDayMenu(day, index);
            }
        });
        return dayAdapter;
    }

    @Override
    protected void loadData() {
        // A missing or zero journey id sends no request and leaves the list as the adapter holds
        // it.
        if (journeyId > 0) {
            dayPresenter.loadJourneyDayList(journeyId);
        }
    }

    @Override
    protected BaseRequestListener createManager() {
        dayPresenter = new JourneyDayListLoader();
        return dayPresenter;
    }

    @Override
    protected CmdCallback createListener() {
        dayListListener =  new JourneyScheduleDayListView() {

            @Override
            public void onLoaded(JourneyScheduleDayListResponse response) {
                hideLoadingDialog();
                // The server's day list replaces whatever the adapter held.
                dayAdapter.replaceAll(response.journeyScheduleDays);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String error) {
                hideLoadingDialog();
            }
        };
        return dayListListener;
    }

    @Override
    protected int getTipsTextRes() {
        return R.string.journey_schedule_day_list_tips;
    }

    @Override
    protected int getButtonTextRes() {
        return R.string.label_add_day_schedule;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_journey_schedule_day_list_title;
    }

    @Override
    protected void onAddClicked() {
        requestDays();
    }

    private void showDayMenu(final JourneyScheduleDay day, final int position) {
        // A single "删除" entry, so any tap on the menu deletes the day.
        DialogUtils.showListDialogInContext(this, new String[]{"删除"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                deleteDay(day, position);
            }
        }).show();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback deleteCallback;

    /**
     * Each delete uses a new requester whose callback removes itself on success or error. The
     * adapter row removed is the position captured at long press, not a lookup by dayId.
     */
    private void deleteDay(final JourneyScheduleDay day, final int position) {
        final DeleteDayRequester deleter = new DeleteDayRequester();
        deleter.addListener(deleteCallback = new DismissCallback() {
            @Override
            public void onAction() {
                hideLoadingDialog();
                needRefresh = true;
                deleter.removeListener(this);
                dayAdapter.removeItem(position);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String error) {
                hideLoadingDialog();
                deleter.removeListener(this);
                ToastUtil.showToastOnUi(error);
            }
        });
        deleter.requestDeleteDay(day.dayId, journeyId);
    }

    private void requestDays(){
        dayScheduleManager.requestCreateDay(journeyId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from request 220 with RESULT_OK marks the change and reloads the day list from
        // the server.
        if (resultCode == RESULT_OK && requestCode == 220) {
            needRefresh = true;
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View.OnClickListener createLeftClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult so the caller learns of changes; other keys return
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return false;
    }

    private void finishWithResult() {
        // With no change, no result is set before finishing.
        if (needRefresh)
            setResult(RESULT_OK);
        finish();
    }
}
