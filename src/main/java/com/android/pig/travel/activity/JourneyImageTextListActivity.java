/*
 * Shows one journey's image-text intro entries in a list and lets the user add, edit and delete
 * them. Setup registers the presenter listener, builds the RecyclerView and then asks the
 * presenter to load entries for the journey id taken from the intent. The listener switches
 * between the loading and main views and fills the adapter. Item taps and the add button open the
 * editor through Navigator with a position, and an editor result carrying request code 217
 * replaces or appends an item. Back and the toolbar button finish with RESULT_OK only if such a
 * result arrived.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.callback.JourneyImageTextIntroListView;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.request.DeleteJourneyImageTextRequester;
import com.android.pig.travel.request.JourneyImageTextPresenter;
import com.android.pig.travel.adapter.recyclerview.JourneyImageTextAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetJourneyImageTextIntroListResponse;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class JourneyImageTextListActivity extends ToolbarActivity {

    private JourneyImageTextPresenter imageTextRequest = new JourneyImageTextPresenter();

    private long journeyId;
    private JourneyImageTextAdapter adapter;

    /**
     * Set when an editor result is applied; finishWithResult reads it to decide whether to report
     * RESULT_OK.
     */
    private boolean resultChanged;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_journey_image_text_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Falls back to 0 when the intent carries no journey id.
        journeyId = getIntent().getLongExtra("key_journey_id", 0);
        // Registered before loading starts so the first response reaches the listener; onDestroy
        // removes it again.
        imageTextRequest.addListener(responseListener);
        initViews();
        imageTextRequest.loadImageText(journeyId);
    }

    @Override
    protected void onDestroy() {
        imageTextRequest.removeListener(responseListener);
        super.onDestroy();
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        adapter = new JourneyImageTextAdapter(this);
        adapter.setListener(new JourneyImageTextAdapter.OnImageTextClickListener() {
            @Override
            public void onItemClick(JourneyImageTextIntro imageTextIntro, int position) {
                Navigator.openAddJourneyImage(JourneyImageTextListActivity.this, imageTextIntro, position);
            }

            @Override
            public void onItemLongClick(JourneyImageTextIntro imageTextIntro, int index) {
                showDeleteDialog(index, imageTextIntro);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddEditor();
            }
        });
    }

    private void openAddEditor() {
        // Position -1 is always out of range in updateItem, so the entry returned by the editor is
        // appended rather than replacing one.
        Navigator.openAddJourneyImage(this, new JourneyImageTextIntro(journeyId, 0, "", null), -1);
    }

    private void showDeleteDialog(final int position, final JourneyImageTextIntro item) {
        // The dialog has a single option, so any selection deletes the long-pressed item.
        DialogUtils.showListDialogInContext(this, new String[]{"删除"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                deleteItem(position, item);
            }
        }).show();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback deleteCallback;
    /**
     * Holds each callback until its request finishes; deleteCallback alone would keep only the
     * most recent one when several deletions overlap.
     */
    private final List<DismissCallback> pendingDeleteCallbacks = new ArrayList<>();

    private void deleteItem(final int position, final JourneyImageTextIntro item) {
        final DeleteJourneyImageTextRequester deleter = new DeleteJourneyImageTextRequester();
        // Each deletion gets its own requester and callback. On success or error the callback
        // detaches itself and leaves the pending list, so finished callbacks are not kept.
        deleter.addListener(deleteCallback = new DismissCallback() {
            @Override
            public void onAction() {
                deleter.removeListener(this);
                pendingDeleteCallbacks.remove(this);
                hideLoadingDialog();
                // Removes the deleted item at its current index.
                int index = adapter.getItems().indexOf(item);
                // Looks the item up again instead of using the captured position, because edits or
                // other deletions may have shifted it. If it is already gone, indexOf gives -1 and
                // nothing is removed.
                if (index >= 0) {
                    adapter.removeItem(index);
                }
            }

            @Override
            public void onResponse(Cmd cmd, Message msg) {
                // Shows the loading dialog while the request runs; onAction and onError both hide
                // it.
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int source, String errorMessage) {
                deleter.removeListener(this);
                pendingDeleteCallbacks.remove(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }
        });
        pendingDeleteCallbacks.add(deleteCallback);
        deleter.requestDeleteJourneyImageText(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks the list as changed so that leaving the screen reports RESULT_OK to the caller.
        if (resultCode == RESULT_OK && requestCode == 217) {
            resultChanged = true;
            // A missing position defaults to -1, which makes updateItem append the item.
            updateItem((JourneyImageTextIntro) data.getSerializableExtra("value"), data.getIntExtra("item_position", -1));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Replaces the item at the given position, or appends it when the position is out of range.
    private void updateItem(JourneyImageTextIntro imageTextIntro, int position) {
        if (imageTextIntro == null) {
            return;
        }
        // Example: with 3 items, position 3 or -1 appends a fourth item, while position 1 takes
        // the replace branch.
        if (position < 0 || position >= adapter.getItems().size()) {
            adapter.addItem(imageTextIntro);
        } else {
            List<JourneyImageTextIntro> oldList = adapter.getItems();
            // Builds a copy of the same size with only the slot at position swapped. For [A, B, C]
            // and position 1 the result is [A, X, C], which then replaces the adapter's contents.
            List<JourneyImageTextIntro> newList = new ArrayList<>();
            int size = oldList.size();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    newList.add(imageTextIntro);
                } else {
                    newList.add(oldList.get(i));
                }
            }
            adapter.replaceAll(newList);
        }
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
        // Back is handled here so that it also reports the result. Other keys return false without
        // reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return false;
    }

    private void finishWithResult() {
        // Without a change no result is set, so the caller sees the default result.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * onResponse shows the loading view while the list request runs. onLoaded and onError both
     * return to the main view, and onLoaded replaces all adapter items with the response's list.
     */
    private JourneyImageTextIntroListView responseListener = new JourneyImageTextIntroListView() {
        @Override
        public void onError(int errorCode, String message) {
            showMainView();
            ToastUtil.showToastOnUi(message);
        }

        @Override
        public void onLoaded(GetJourneyImageTextIntroListResponse response) {
            showMainView();
            adapter.replaceAll(response.journeyImageTextIntroList);
        }

        @Override
        public void onResponse(Cmd cmd, Message msg) {
            showLoadingView();
        }
    };
}
