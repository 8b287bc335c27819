/*
 * Shows the schedulings passed in under the "value" extra and, when one is tapped, asks the server
 * to create a scheduling from it, then hands the server's template and scheduling ids back to the
 * caller. The adapter's click listener calls createScheduling, which registers a callback on the
 * requester before sending the request. That callback removes itself on a typed response or an
 * error, so each registration lasts only until its own reply.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.ScheduleListItemCopyAdapter;
import com.android.pig.travel.module.SchedulingList;
import com.android.pig.travel.request.CreateSchedulingRequester;
import com.android.pig.travel.callback.CreateSchedulingCallback;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CreateSchedulingResponse;
import com.obririx.api.business.protobuf.Scheduling;
import com.squareup.wire.Message;

public class ScheduleChooseActivity extends ToolbarActivity {



    private ScheduleListItemCopyAdapter adapter;
    /**
     * Created once in the constructor and reused for every tap, so a callback from an earlier tap
     * stays registered until its own response or error arrives.
     */
    private CreateSchedulingRequester scheduleService;

    public ScheduleChooseActivity() {
        scheduleService = new CreateSchedulingRequester();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        initViews();


        // initViews must run first because it creates the adapter filled here; the caller has to
        // put a SchedulingList under "value".
        SchedulingList list = (SchedulingList) getIntent().getSerializableExtra("value");
        adapter.replaceAll(list.getSchedulings());

    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());

        adapter = new ScheduleListItemCopyAdapter(this);
        adapter.setListener(new ScheduleListItemCopyAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(Scheduling item, int position) {
                createScheduling(item.schedulingId);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_schedule_choose;
    }

    // Kept here: the request senders hold their listeners weakly.
    private CreateSchedulingCallback createCallback;

    private void createScheduling(int schedulingId) {
        CreateSchedulingCallback callback = new CreateSchedulingCallback() {


            @Override
            public void onResponse(CreateSchedulingResponse response) {
                // Unregistering before anything else keeps this callback from also handling
                // replies to later requests sent through the same requester.
                scheduleService.removeListener(this);
                hideLoadingDialog();
                returnResult(response.templateId, response.schedulingId);
            }

            @Override
            public void onResponse(Cmd cmd, Message response) {
                // This generic overload only shows the loading dialog, with an empty message;
                // hiding it happens on the typed response and error paths.
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorcode, String errormsg) {
                scheduleService.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errormsg);
            }
        };
        // Storing the callback in the field before sending keeps it reachable while the request
        // runs; a later tap overwrites the field with its newer callback.
        scheduleService.addListener(createCallback = callback);
        scheduleService.requestCreateScheduling(schedulingId);
    }

    /**
     * Returns both ids as the extras "templateId" and "journey_schedule_id" with RESULT_OK and
     * closes, so the caller reads them in its own onActivityResult.
     */
    private void returnResult(int templateId,int schedulingId) {
        Intent intent = new Intent();
        intent.putExtra("templateId",templateId);
        intent.putExtra("journey_schedule_id",schedulingId);
        setResult(RESULT_OK,intent);
        finish();
    }
}
