/*
 * Shows the schedules of one journey day and lets the user open, add or delete them. The journey,
 * template and day ids come from the launching intent. loadData asks JourneySchedulePresenter for
 * that day's schedules, and the JourneyScheduleListView callback fills JourneyScheduleAdapter when
 * they arrive. Tapping a row or the add button goes through ItineraryManager, which prepares a
 * template before a Navigator screen opens; a long press offers deletion through
 * DeleteScheduleRequester. An activity result with request code 221 and RESULT_OK reloads the list
 * and sets hasChanged, so leaving by the toolbar or the back key reports RESULT_OK to the caller.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.JourneyScheduleAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.manager.ItineraryManager;
import com.android.pig.travel.request.DeleteScheduleRequester;
import com.android.pig.travel.request.JourneySchedulePresenter;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.JourneyScheduleListView;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.JourneySchedule;
import com.obririx.api.business.protobuf.JourneyScheduleListResponse;
import com.squareup.wire.Message;

import java.util.List;

public class JourneyScheduleListActivity extends BaseServiceListActivity {

    /**
     * Journey whose schedules are listed, or 0 when the intent has no "key_journey_id"; together
     * with journeyDayId it keys every schedule load.
     */
    private long journeyId;

    /**
     * Template used only when adding a new schedule; existing schedules are opened with their own
     * templateId.
     */
    private int templateId;

    /**
     * Day passed to the presenter load and forwarded as the day id to every Navigator screen this
     * activity opens.
     */
    private int journeyDayId;

    private boolean isOneDayTour;

    private JourneySchedulePresenter presenter;

    private JourneyScheduleListView loadCallback;

    /**
     * Set only after a successful 221 result; finishWithResult turns it into RESULT_OK for the
     * caller.
     */
    private boolean hasChanged;

    private JourneyScheduleAdapter scheduleAdapter;
    // Kept here: the request senders hold their listeners weakly.
    private ItineraryManager itineraryManager = new ItineraryManager();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Missing extras default to 0 or false. They are read before super.onInitView, so the ids
        // are already set when the base class's setup runs.
        journeyId = getIntent().getLongExtra("key_journey_id", 0);
        templateId = getIntent().getIntExtra("template_id", 0);
        journeyDayId = getIntent().getIntExtra("journey_day_id", 0);
        isOneDayTour = getIntent().getBooleanExtra("is_one_day_tour", false);
        super.onInitView(savedInstanceState);
        initToolbarTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BaseListAdapter createDataAdapter() {
        // Stored in the field so the load callback can later replace its rows.
        scheduleAdapter = new JourneyScheduleAdapter(this);
        scheduleAdapter.setListener(new JourneyScheduleAdapter.OnScheduleClickListener() {
            @Override
            public void onScheduleClick(JourneySchedule schedule, int position) {
                // An existing row is opened with its own templateId and id, and editExist=true
                // sends it through ItineraryManager.startEdit.
                loadItinerary(journeyId, schedule.templateId, journeyDayId, schedule.id, true);
            }

            @Override
            public void onScheduleLongClick(JourneySchedule schedule, int position) {
                showDeleteDialog(schedule, position);
            }
        });
        return scheduleAdapter;
    }

    @Override
    protected void loadData() {
        loadSchedules(isOneDayTour);
    }

    @Override
    protected BaseRequestListener createManager() {
        // Kept in the presenter field because loadSchedules calls it directly, and also returned
        // to the base class.
        presenter = new JourneySchedulePresenter();
        return presenter;
    }

    @Override
    protected CmdCallback createListener() {
        // onResponse shows a loading dialog with an empty message. onLoaded hides it and replaces
        // every row with response.journeySchedules. onError only hides the dialog and shows no
        // message to the user.
        loadCallback = new JourneyScheduleListView() {
            @Override
            public void onLoaded(JourneyScheduleListResponse response) {
                hideLoadingDialog();
                scheduleAdapter.replaceAll(response.journeySchedules);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
            }
        };
        return loadCallback;
    }

    @Override
    protected int getTipsTextRes() {
        return R.string.journey_schedule_list_tips;
    }

    @Override
    protected int getButtonTextRes() {
        return R.string.label_add_journey_schedule;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_journey_schedule_list_title;
    }

    @Override
    protected void onAddClicked() {
        // A new schedule uses the intent's templateId, scheduleId 0 and editExist=false, so
        // ItineraryManager.startCreate is used.
        loadItinerary(journeyId, templateId, journeyDayId, 0, false);
    }

    /**
     * An empty or missing "tool_bar_title" extra leaves the toolbar title as it was.
     */
    private void initToolbarTitle() {
        String title = getIntent().getStringExtra("tool_bar_title");
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
    }

    private void loadSchedules(boolean showDialog) {
        // Each call reloads the whole day from the server, keyed by journeyId and journeyDayId.
        presenter.loadSchedules(journeyId, journeyDayId);
    }

    /**
     * The journeyId and templateId parameters shadow the fields. The callback captures dayId,
     * scheduleId and editExist. onSuccess shows the dialog. onContentLoaded opens the content
     * screen with the existing data items, and onSaved opens either the schedule screen (edit) or
     * the auto screen (create). Every callback other than onSuccess hides the dialog.
     */
    private void loadItinerary(long journeyId, int templateId, final int dayId, final int scheduleId, final boolean editExist) {
        ItineraryManager.TemplateCallback callback = new ItineraryManager.TemplateCallback() {
            @Override
            public void onSuccess() {
                showLoadingDialog();
            }

            @Override
            public void onContentLoaded(long journeyId, int journeyDayId, ItineraryTemplate template, List<ItineraryDataItem> list) {
                hideLoadingDialog();
                Navigator.openCreateJourneyContentWithDataSchedule(JourneyScheduleListActivity.this, journeyId, journeyDayId,
                        dayId, scheduleId,
                        template, list);
            }

            @Override
            public void onSaved(long journeyId, int journeyDayId, ItineraryTemplate template) {
                hideLoadingDialog();
                if (editExist) {
                    Navigator.openCreateJourneyContentWithSchedule(JourneyScheduleListActivity.this, journeyId, journeyDayId,
                            dayId, scheduleId, template);
                } else {
                    Navigator.openCreateJourneyContentAuto(JourneyScheduleListActivity.this, journeyId, journeyDayId,
                            dayId, scheduleId, template, true);
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(message);
            }
        };
        if (editExist) {
            // Edit passes the schedule's id, while create passes 0 in that position.
            itineraryManager.startEdit(templateId, journeyId, scheduleId, callback);
        } else {
            itineraryManager.startCreate(templateId, journeyId, 0, callback);
        }
    }

    private void showDeleteDialog(final JourneySchedule schedule, final int position) {
        // The dialog has a single entry, so any tap on it deletes; the item index i is ignored.
        DialogUtils.showListDialogInContext(this, new String[]{"删除"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                deleteSchedule(schedule, position);
            }
        }).show();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback deleteCallback;

    private void deleteSchedule(final JourneySchedule schedule, final int position) {
        final DeleteScheduleRequester requester = new DeleteScheduleRequester();
        // The listener removes itself in both onAction and onError, so each requester notifies at
        // most one outcome.
        requester.addListener(deleteCallback = new DismissCallback() {
            @Override
            public void onAction() {
                requester.removeListener(this);
                hideLoadingDialog();
                // The list is reloaded so rows always match the server after a delete.
                loadSchedules(isOneDayTour);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                // The dialog shown here is hidden again by onAction or onError.
                showLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                requester.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(message);
            }
        });
        requester.requestDeleteSchedule(schedule);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or any result other than RESULT_OK, only reach super.
        if (requestCode == 221 && resultCode == RESULT_OK) {
            hasChanged = true;
            loadSchedules(isOneDayTour);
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
        // Only the back key is consumed. For any other key, false is returned without calling
        // super.onKeyDown.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            finishWithResult();
        }
        return result;
    }

    private void finishWithResult() {
        // Without a change no result is set here, so the caller gets Android's default
        // RESULT_CANCELED.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
