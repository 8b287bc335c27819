/*
 * Base for screens that edit one itinerary item. It reads the item and its section and item
 * positions from the launching intent, and subclasses call saveItem with the new value and display
 * text. Depending on the action_type extra, saveItem either sends the item to the server through
 * GuideInfoSaver and finishes only after the save succeeds, or finishes at once. In both cases the
 * result intent echoes the two positions so the caller can find the edited entry.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.request.GuideInfoSaver;
import com.android.pig.travel.util.ToastUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public abstract class EditUserIntoItemActivity extends ToolbarActivity {
    protected ItineraryItem item;
    /**
     * Defaults to 0 when the launching intent omits the extra; only echoed back in the result.
     */
    protected int sectionPosition = 0;
    protected int itemPosition = 0;
    /**
     * 0:表示调接口保存攻略, 1:表示不调接口
     */
    private int actionType = 0;
    /**
     * Template the saved item belongs to; sent with the save request, and 0 when the intent has no
     * template_id extra.
     */
    private int templateId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // item is null if the intent carries no value extra; subclasses should read it only after
        // calling this super method.
        item = (ItineraryItem) getIntent().getSerializableExtra("value");
        sectionPosition = getIntent().getIntExtra("section_position", 0);
        itemPosition = getIntent().getIntExtra("item_position", 0);
        templateId = getIntent().getIntExtra("template_id", 0);
        actionType = getIntent().getIntExtra("action_type", 0);
    }

    /**
     * Result keys mirror the launch extras, so the caller can match section_position and
     * item_position to the entry it opened.
     */
    private void finishWithResult(final String value, final String text) {
        Intent i = new Intent();
        i.putExtra("value", value);
        i.putExtra("section_position", sectionPosition);
        i.putExtra("item_position", itemPosition);
        i.putExtra("text", text);
        setResult(RESULT_OK, i);
        finish();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback saveCallback;

    /**
     * Any actionType other than 0 or 1 does nothing, and the screen stays open.
     */
    protected void saveItem(final String value, final String text) {
        if (actionType == 0) { // 调接口
            GuideInfoSaver requester = new GuideInfoSaver();
            // Only value and text change; the id and disabled flag are copied from the original
            // item so the server updates the same entry.
            ItineraryDataItem dataItem = new ItineraryDataItem(item.id, value, text, item.disabled);
            List<ItineraryDataItem> list = new ArrayList<ItineraryDataItem>();
            list.add(dataItem);
            // Assigning to the field is what keeps this anonymous listener reachable until the
            // reply arrives.
            requester.addListener(saveCallback = new DismissCallback() {
                @Override
                public void onResponse(Cmd cmd, Message msg) {
                    showLoadingDialogWithMessage("");
                }

                @Override
                public void onAction() {
                    hideLoadingDialog();
                    // Finishing happens only on success; on error the screen stays open with a
                    // toast so the user can try again.
                    finishWithResult(value, text);
                }

                @Override
                public void onError(int error_code, String msg) {
                    hideLoadingDialog();
                    ToastUtil.showToastOnUi(msg);
                }
            });
            requester.saveGuideInfo(templateId, list);
        } else if (actionType == 1) { // 不调接口
            finishWithResult(value, text);
        }
    }
}
