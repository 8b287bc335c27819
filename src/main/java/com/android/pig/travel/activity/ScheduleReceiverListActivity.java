/*
 * Lists the saved schedule receivers and returns the one the user picks to the caller. The
 * presenter is built in the constructor and registered as listener in onInitView just before the
 * list is requested. It is unregistered in onDestroy. The result goes back with RESULT_OK as a
 * ScheduleReceiver under the "value" extra, whether it was picked from the list or came back from
 * the add-contact flow.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.ScheduleReceiverAdapter;
import com.android.pig.travel.request.ScheduleReceiverListLoader;
import com.android.pig.travel.callback.ScheduleReceiverListView;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ScheduleReceiver;
import com.obririx.api.business.protobuf.ScheduleReceiverListResponse;
import com.squareup.wire.Message;

/**
 * 行程单接待人列表。
 */
public class ScheduleReceiverListActivity extends ToolbarActivity implements ScheduleReceiverListView {
   private ScheduleReceiverListLoader presenter;
   private ScheduleReceiverAdapter adapter;

   public ScheduleReceiverListActivity() {
      this.presenter = new ScheduleReceiverListLoader();
   }

   @Override
   protected void onInitView(Bundle savedInstanceState) {
      super.onInitView(savedInstanceState);
      // Registering before the request makes sure the response reaches this activity.
      presenter.addListener(this);
      setupViews();
      presenter.requestScheduleReceiverList();
   }

   @Override
   protected void onDestroy() {
      // Unregistering keeps a late response from reaching the views of a destroyed activity.
      presenter.removeListener(this);
      super.onDestroy();
   }

   private void setupViews() {
      RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.addItemDecoration(new BottomSpaceDecoration());

      // The footer is inflated against the RecyclerView without being attached; the
      // LoadMoreAdapter wrapper below shows it after the rows.
      View view = LayoutInflater.from(this).inflate(R.layout.layout_service_area_footer, recyclerView, false);
      Button button = (Button)view.findViewById(R.id.btn_add);
      button.setText("添加联系人");
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Navigator.openAddScheduleReceiver(ScheduleReceiverListActivity.this);
         }
      });

      adapter = new ScheduleReceiverAdapter(this);
      adapter.setListener(new ScheduleReceiverAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(ScheduleReceiver value, int position) {
            returnReceiver(value);
         }
      });

      // The wrapper supplies the footer, while replaceAll still goes to the inner adapter.
      com.colin.library.loadmore.LoadMoreAdapter wrapped = new com.colin.library.loadmore.LoadMoreAdapter(adapter);
      wrapped.addFooterView(view);
      recyclerView.setAdapter(wrapped);
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_schedule_receiver_list;
   }

   @Override
   public void onResponse(Cmd cmd, Message response) {
      // The full loading view replaces the list while the request runs.
      showLoadingView();
   }

   @Override
   public void onError(int error, String message) {
      showMainView();
      showNormalError(error, message);
   }

   @Override
   public void onLoaded(ScheduleReceiverListResponse response) {
      showMainView();
      // Each load replaces all rows rather than appending.
      adapter.replaceAll(response.receiverList);
   }

   private void returnReceiver(ScheduleReceiver value) {
      Intent intent = new Intent();
      intent.putExtra("value", value);
      // The caller reads the receiver back from the "value" extra.
      setResult(Activity.RESULT_OK, intent);
      finish();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(resultCode == Activity.RESULT_OK) {
         // A receiver returned for request 244 is passed straight back, so adding a contact also
         // completes the pick; a null extra is ignored.
         if(requestCode == 244) {
            ScheduleReceiver receiver = (ScheduleReceiver)data.getSerializableExtra("value");
            if(receiver != null) {
               returnReceiver(receiver);
            }
         }
      }
      super.onActivityResult(requestCode, resultCode, data);
   }
}
