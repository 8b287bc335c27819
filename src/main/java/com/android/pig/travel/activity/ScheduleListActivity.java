/*
 * Shows the user's schedules as a paged list and lets the user create, open, refresh and delete
 * them. The loader returned from createManager and the listener returned from createListener drive
 * paging. onLoadMore asks for the next page, and onLoaded either replaces the list or appends to
 * it, depending on whether the loader reports its first page. Create, fetch and delete each go
 * through their own requester, using a one-shot callback that unregisters itself on success or
 * error and is also held in a field. Event-bus messages and activity results feed single schedules
 * back in through loadSchedule and upsertSchedule.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.ScheduleListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.monitor.event.ValueEvent;
import com.android.pig.travel.request.CreateSchedulingRequester;
import com.android.pig.travel.request.DeleteSchedulingRequester;
import com.android.pig.travel.request.ScheduleListLoader;
import com.android.pig.travel.request.SchedulingLoader;
import com.android.pig.travel.callback.CreateSchedulingCallback;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.SchedulingListView;
import com.android.pig.travel.callback.SchedulingView;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.dialog.OperationDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CreateSchedulingResponse;
import com.obririx.api.business.protobuf.Scheduling;
import com.obririx.api.business.protobuf.SchedulingListResponse;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程单列表。
 */
public class ScheduleListActivity extends BaseRecyclerActivity {
   /**
    * Assigned only in createManager, so onLoadMore needs that call to have run first.
    */
   private ScheduleListLoader listPresenter;
   /**
    * Holds the list listener built in createListener; each of its branches reads
    * listPresenter.isFirstPage to choose between full-page handling and load-more handling.
    */
   private SchedulingListView listCallback;
   /**
    * Its item count decides what the summit button does: create directly, or offer the options
    * sheet.
    */
   private ScheduleListAdapter scheduleAdapter;
   /**
    * Shown after a successful page load and hidden after a failed one.
    */
   private Button summitButton;

   /**
    * Each requester is created once per activity and reused; callbacks are added per request and
    * removed when that request ends.
    */
   private DeleteSchedulingRequester deleteTask = new DeleteSchedulingRequester();
   private CreateSchedulingRequester createTask = new CreateSchedulingRequester();
   private SchedulingLoader fetchTask = new SchedulingLoader();

   @Override
   protected void onInitView(Bundle savedInstanceState) {
      super.onInitView(savedInstanceState);
      initSummitButton();

      // Requests the first page here, because shouldLoadOnStart returns false.
      onLoadMore();
   }

   private void initSummitButton() {
      summitButton = (Button) findViewById(R.id.btn_summit);
      summitButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // With no schedules there is nothing to edit, so the button creates one at once;
            // otherwise it offers the choice between creating and editing.
            if (scheduleAdapter.getItems().size() == 0) {
               createNewSchedule();
            } else {
               showScheduleOptions();
            }
         }
      });
   }

   @Override
   protected BaseListAdapter createAdapter() {
      scheduleAdapter = new ScheduleListAdapter(this);
      scheduleAdapter.setListener(new ScheduleListAdapter.ScheduleListener() {
         @Override
         public void onScheduleClick(Scheduling scheduling, int position) {
            // Tapping a row passes that schedule's template and scheduling ids to
            // openCreateSchedule.
            Navigator.openCreateSchedule(ScheduleListActivity.this, scheduling.templateId, scheduling.schedulingId);
         }

         @Override
         public void onScheduleLongClick(Scheduling scheduling, int position) {
            // A long press opens a menu whose only entry is delete.
            showItemMenu(scheduling, position);
         }
      });
      return scheduleAdapter;
   }

   @Override
   protected void onLoadMore() {
      // The loader tracks which page comes next, and the listener reads isFirstPage back from it.
      listPresenter.requestScheduleList();
   }

   @Override
   protected BaseRequestListener createManager() {
      listPresenter = new ScheduleListLoader();
      return listPresenter;
   }

   @Override
   protected CmdCallback createListener() {
      listCallback = new SchedulingListView() {
         @Override
         public void onLoaded(SchedulingListResponse response) {
            summitButton.setVisibility(View.VISIBLE);
            // A missing hasNext counts as false, which ends paging.
            boolean hasNext = Wire.get(response.hasNext, false);
            // The first page replaces the whole list and clears any earlier error; later pages are
            // appended.
            if (listPresenter.isFirstPage()) {
               showMainView();
               hideError();
               // An empty first page shows the empty-schedule error in place of rows.
               if(ListUtils.isEmpty(response.scheduling)) {
                  showError(ErrorInfo.emptyScheduleResult);
               } else {
                  scheduleAdapter.replaceAll(response.scheduling);
               }
            } else {
               scheduleAdapter.addAll(response.scheduling);
            }

            // Called on every successful load, so the load-more footer stops and learns whether
            // another page exists.
            getLoadMoreContainer().loadMoreFinish(false, hasNext);
         }

         @Override
         public void onResponse(Cmd cmd, Message response) {
            // Only the first page swaps in the full loading view; a later page keeps the list
            // visible above its footer.
            if(listPresenter.isFirstPage()) {
               showLoadingView();
            }
         }

         @Override
         public void onError(int error, String message) {
            // Hidden on any list error; the next onLoaded shows it again.
            summitButton.setVisibility(View.GONE);
            // A first-page failure shows the full error view; a later page only marks the footer
            // as failed.
            if(listPresenter.isFirstPage()) {
               showMainView();
               showNormalError(error, message);
            } else {
               getLoadMoreContainer().loadMoreError();
            }
         }
      };
      return listCallback;
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_schedule_list;
   }

   @Override
   public boolean shouldLoadOnStart() {
      // False: the first request is made from onInitView instead.
      return false;
   }

   // Kept here: the request senders hold their listeners weakly.
   private CreateSchedulingCallback createCallback;

   private void createNewSchedule() {
      CreateSchedulingCallback creator = new CreateSchedulingCallback() {
         @Override
         public void onResponse(CreateSchedulingResponse value) {
            // Unregistering on both success and error keeps this one-shot callback from handling a
            // later create request.
            createTask.removeListener(this);
            hideLoadingDialog();
            Navigator.openCreateSchedule(ScheduleListActivity.this, value.templateId, value.schedulingId);
         }

         @Override
         public void onResponse(Cmd cmd, Message response) {
            // Shows a blank loading dialog; the typed onResponse and onError both hide it.
            showLoadingDialogWithMessage("");
         }

         @Override
         public void onError(int error, String message) {
            createTask.removeListener(this);
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
         }
      };
      createTask.addListener(createCallback = creator);
      createTask.requestCreateScheduling(0);
   }

   private void showScheduleOptions() {
      // Offered only when schedules exist: create a new one, or pick one of the current adapter
      // items to edit.
      final ActionSheetDialog dialog = new ActionSheetDialog(this);
      dialog.addButton("新建行程单", 0, new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
            createNewSchedule();
         }
      });
      dialog.addButton("编辑已有行程单", 0, new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
            // Passes the current adapter items, so the chooser lists exactly what is shown.
            Navigator.openScheduleChoose(ScheduleListActivity.this, scheduleAdapter.getItems());
         }
      });
      dialog.show();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRetry(SearchEvent event) {
      // A SearchEvent retries the page the loader is on, first or next.
      onLoadMore();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onUpdateList(ValueEvent event) {
      // The event value is a schedule id; ScheduleReceptionActivity posts one after saving, so the
      // changed row is fetched again.
      final int scheduleId = event.getValue();
      loadSchedule(scheduleId);
   }

   // Kept here: the request senders hold their listeners weakly.
   private SchedulingView scheduleCallback;

   private void loadSchedule(final int scheduleId) {
      SchedulingView fetchCallback = new SchedulingView() {
         @Override
         public void onLoaded(Scheduling response) {
            fetchTask.removeListener(this);
            // The first schedule replaces the empty-list page.
            hideError();
            upsertSchedule(response);
         }

         @Override
         public void onResponse(Cmd cmd, Message response) {

         }

         @Override
         public void onError(int error, String message) {
            fetchTask.removeListener(this);
            // Fetch failures only show a toast; the list is left as it was.
            ToastUtil.showToastOnUi(message);
         }
      };
      fetchTask.addListener(scheduleCallback = fetchCallback);
      fetchTask.getSchedule(scheduleId);
   }

   private void upsertSchedule(Scheduling response) {
      // Updates the row in place when the schedule is already listed, otherwise adds it at the
      // top. Example: found at 3, it replaces row 3; at -1, it is inserted at 0 and the other rows
      // shift down.
      int position = scheduleAdapter.findPosition(response);
      if(position > -1) {
         scheduleAdapter.setItem(position, response);
      } else {
         scheduleAdapter.insert(0, response);
      }
   }

   private void showItemMenu(final Scheduling scheduling, final int position) {
      OperationDialog.Builder builder = new OperationDialog.Builder();
      builder.setContext(context);
      builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Any item deletes, since the menu holds only the one delete entry.
            deleteSchedule(scheduling, position);
         }
      });
      builder.create(new String[] {"删除"}).show();
   }

   // Kept here: the request senders hold their listeners weakly.
   private DismissCallback removeCallback;

   /**
    * The row is removed only after the server confirms the delete. Its position is looked up
    * again at that point.
    */
   private void deleteSchedule(final Scheduling scheduling, final int position) {
      DismissCallback deleteCallback = new DismissCallback() {
         @Override
         public void onAction() {
            hideLoadingDialog();
            deleteTask.removeListener(this);
            // A result of -1 means the row is no longer in the adapter, for example after a full
            // reload, so nothing is removed.
            int current = scheduleAdapter.findPosition(scheduling);
            if (current > -1) {
               scheduleAdapter.removeItem(current);
            }
         }

         @Override
         public void onResponse(Cmd cmd, Message response) {
            showLoadingDialogWithMessage("");
         }

         @Override
         public void onError(int error, String message) {
            deleteTask.removeListener(this);
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
         }
      };
      deleteTask.addListener(removeCallback = deleteCallback);
      deleteTask.requestDeleteScheduling(scheduling.schedulingId);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // A RESULT_OK for request code 240 opens the editor for the returned schedule and template
      // ids, each 0 when its extra is absent.
      if(resultCode == Activity.RESULT_OK && requestCode == 240) {
         int scheduleId = data.getIntExtra("journey_schedule_id", 0);
         Navigator.openCreateSchedule(this, data.getIntExtra("templateId", 0), scheduleId);
      }
      // A result whose request code and result code are both 245 refreshes just that schedule in
      // the list.
      if(resultCode == 245 && requestCode == 245) {
         int scheduleId = data.getIntExtra("journey_schedule_id", 0);
         loadSchedule(scheduleId);
      }
      // The base class still receives every result after these branches.
      super.onActivityResult(requestCode, resultCode, data);
   }
}
