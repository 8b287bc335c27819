/*
 * Shows one page of an itinerary template as a sectioned list in which a day-by-day schedule is
 * filled in, then submits the values of all items. ItineraryLoader fetches the template. The
 * template is expanded twice: first its relative items, then its travel-schedule section, which
 * becomes one item per day plus an add-day button. saveTemplate then puts the current page into
 * the adapter, the next-step button and the toolbar title. Edits arrive through the adapter
 * listeners or onActivityResult. Each one rebuilds the template with ItineraryTemplates helpers,
 * stores it with setTemplate and redraws. Submitting flattens every item into id/value pairs for
 * SchedulingSaver, then either routes by the page's action URL or finishes with RESULT_OK.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.ItinerarySectionAdapter;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.manager.ItineraryLoader;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.DeleteDayScheduleRequester;
import com.android.pig.travel.request.SchedulingSaver;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.dialog.OperationDialog;
import com.android.pig.travel.module.json.ScheduleValue;
import com.pigtravel.guide.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemType;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The template, page index and edit selection come from BaseTemplateActivity through getTemplate,
 * getPageIndex and getSelection. This class decides how taps, edits and child results change them.
 */
public class CreateScheduleActivity extends BaseTemplateActivity {

    /**
     * Read once from the intent and reused by onRetryEvent, so a retry reloads the same template.
     */
    private int templateId;

    private int journeyScheduleId;

    private TextView nextStepButton;

    private ItinerarySectionAdapter sectionAdapter;

    /**
     * Each requester gets a fresh listener per request, and that listener removes itself when the
     * request finishes.
     */
    private DeleteDayScheduleRequester deleteRequester = new DeleteDayScheduleRequester();

    private SchedulingSaver scheduleSaver = new SchedulingSaver();

    private ItineraryLoader itineraryLoader = new ItineraryLoader();


    /**
     * Handles values edited inline in the list, as opposed to values returned from other screens
     * through onActivityResult.
     */
    private ItinerarySectionAdapter.ItineraryValueListener valueListener = new ItinerarySectionAdapter.ItineraryValueListener() {

        @Override
        public void onValueChanged(ItineraryItem item, String value, int sectionIndex, int itemIndex) {
            // Relative items also go through saveItemValue with empty display text, in addition to
            // the saveItem call below.
            if (Wire.get(item.isRelativeItem, false)){
                saveItemValue(item, sectionIndex, value, "");
            }

            // A switch or select change can change which relative items apply. So the item is
            // re-read by index from the current template, saved, and the whole template is
            // re-expanded and redrawn.
            if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_SWITCH ||
                    item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_SELECT) {
                ItineraryItem item1 = getItem(sectionIndex, itemIndex);
                saveItem(item1, value, "", sectionIndex, itemIndex, false);
                setTemplate(ItineraryTemplates.expandRelativeItems(getTemplate()));
                saveTemplate(getTemplate(), getPageIndex());
            } else {
                saveItem(item, value, "", sectionIndex, itemIndex, false);
            }
        }
        /**
         * @param sectionIndex 选中输入项的section索引
         */
        @Override
        public void onActionClick(String url, int sectionIndex, final int itemIndex, ItineraryItem item) {
            beginEdit(url, item, sectionIndex, itemIndex);
        }

        @Override
        public void onUploadImageClick(int sectionIndex, int itemIndex) {

        }

        @Override
        public void onPhotosChanged(int sectionIndex, int itemIndex, List<String> valueList, String updateValue, int updateIndex) {

        }

        @Override
        public void onPhotoClicked(int sectionIndex, int itemIndex, int viewType, String sectionGroupName, List<String> list, String deleteName) {

        }


    };

    /**
     * A tap on a day and a tap on the add-day button take the same path; the item index decides
     * whether an existing day is edited or a new one is added.
     */
    private ItinerarySectionAdapter.ItineraryOperationListener operationListener = new ItinerarySectionAdapter.ItineraryOperationListener() {

        @Override
        public void onItemClick(ItineraryItem item, int sectionIndex, int itemIndex) {
            saveAndAdvance(sectionIndex, itemIndex);
        }

        @Override
        public void onItemLongClick(ItineraryItem item, int sectionIndex, int itemIndex) {
            showItemMenu(item, sectionIndex, itemIndex);
        }

        @Override
        public void onAddDay(int sectionIndex, int itemIndex) {
            saveAndAdvance(sectionIndex, itemIndex);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_itinerary;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Must run before loadTemplate, because the load callback calls saveTemplate, which uses
        // sectionAdapter and nextStepButton.
        initViews();

        // Both ids default to 0 when the extra is absent. journeyScheduleId is passed to every load, save and
        // navigation call.
        templateId = getIntent().getIntExtra("templateId", 0);
        journeyScheduleId = getIntent().getIntExtra("journey_schedule_id", 0);
        loadTemplate(templateId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initViews() {
        nextStepButton = (TextView) findViewById(R.id.btn_next_step);
        // Only a forward button is used on this screen; the previous-step button is hidden for
        // good.
        findViewById(R.id.btn_last_step).setVisibility(View.GONE);
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextStep();
            }
        });
        RecyclerView listView = (RecyclerView) findViewById(R.id.itinerary_list);
        listView.setLayoutManager(new LinearLayoutManager(this));

        listView.addItemDecoration(new BottomSpaceDecoration());
        sectionAdapter = new ItinerarySectionAdapter(this);
        sectionAdapter.setValueListener(valueListener);
        sectionAdapter.setOperationListener(operationListener);

        listView.setAdapter(sectionAdapter);
    }

    private void loadTemplate(int templateId) {
        // Every outcome calls showMainView. On empty, no template is set and saveTemplate is never
        // called, so the list stays empty and the next-step button keeps its layout state.
        itineraryLoader.loadItinerary(templateId, journeyScheduleId, new ItineraryLoader.LoadCallback() {
            @Override
            public void onEmpty() {
                showMainView();
            }

            @Override
            public void onTemplateReady(ItineraryTemplate itineraryTemplate) {
                showMainView();

                // Relative items are expanded before the travel-schedule section is rebuilt, so
                // the schedule expansion sees the already expanded template.
                setTemplate(expandTravelSchedule(ItineraryTemplates.expandRelativeItems(itineraryTemplate)));
                saveTemplate(getTemplate(), getPageIndex());
            }

            @Override
            public void onError(int reason, String error) {
                showMainView();
                showNormalError(reason, error);
            }
        });
    }

    private void onNextStep() {
        // Blocks submission while a required item is empty and names that item's title in the
        // toast; only a complete page reaches submitSchedule.
        ItineraryItem item = findFirstRequiredEmptyItem();
        if (item != null) {
            ToastUtil.showToast(this, getResources().getString(R.string.toast_fill_necessary_item, item.title));

        } else {
            // The action URL may be empty, in which case a successful save finishes with RESULT_OK
            // instead of routing.
            String url = getTemplate().itineraryPages.get(getPageIndex()).actionUrl;
            submitSchedule(url);

        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback saveCallback, deleteCallback;

    private void submitSchedule(final String url) {
        // With no template loaded, nothing is sent and no listener is registered.
        if (getTemplate() != null) {
            // Collects every item of every page, not just the current one, in page, section, item
            // order. For example, pages with 3 and 2 items give 5 entries. Items built in this
            // class, such as the day entries and the add-day button, carry id 0 and are included
            // too.
            List<ItineraryDataItem> list = new ArrayList<ItineraryDataItem>();
            for (ItineraryPage page : getTemplate().itineraryPages) {
                for (ItinerarySection section : page.itinerarySections) {
                    for (ItineraryItem item : section.itineraryItems) {
                        list.add(new ItineraryDataItem.Builder()
                                .id(item.id)
                                .value(item.value)
                                .build());
                    }
                }
            }
            // onResponse only shows the loading dialog. onAction and onError each remove the
            // listener and hide the dialog, so a later save registers a new listener and this one
            // does not fire again.
            DismissCallback callback = new DismissCallback() {
                @Override
                public void onAction() {
                    scheduleSaver.removeListener(this);
                    hideLoadingDialog();
                    // A non-empty URL is routed by its host. Unknown hosts do nothing, and the
                    // activity stays open.
                    if (!TextUtils.isEmpty(url)) {
                        handleSchedulingUri(url);
                    } else {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onResponse(Cmd cmd, Message response) {
                    showLoadingDialogWithMessage("");
                }

                @Override
                public void onError(int reason, String error) {
                    scheduleSaver.removeListener(this);
                    hideLoadingDialog();
                    ToastUtil.showToast(CreateScheduleActivity.this, error);
                }
            };
            scheduleSaver.addListener(saveCallback = callback);
            scheduleSaver.saveScheduling(journeyScheduleId, templateId, list);
        }
    }

    /**
     * Builds a new day item and passes size - 1 as its position, which is the index of the
     * section's last item. In an expanded schedule section that is the add-day button, e.g. 2 days
     * plus the button gives size 3 and position 2.
     */
    private void updateItemValue(int sectionIndex, String value) {
        ItineraryItem item = buildScheduleItem(value);
        int itemIndex = getTemplate().itineraryPages.get(getPageIndex()).itinerarySections.get(sectionIndex).itineraryItems.size() - 1;
        setTemplate(ItineraryTemplates.insertItem(getTemplate(), item, getPageIndex(), sectionIndex, itemIndex));
        saveTemplate(getTemplate(), getPageIndex());
    }

    // Replaces the items of the first travel-schedule section with one item per saved day plus an add-day button.
    private ItineraryTemplate expandTravelSchedule(ItineraryTemplate template) {
        // Scans pages, then sections, and looks only at each section's first item. It returns
        // right after the first travel-schedule section it finds, so at most one section is
        // expanded.
        for (int pagerIndex = 0; pagerIndex < template.itineraryPages.size(); pagerIndex++) {
            ItineraryPage page = template.itineraryPages.get(pagerIndex);
            for (int sectionIndex = 0; sectionIndex < page.itinerarySections.size(); sectionIndex++) {
                ItinerarySection section = page.itinerarySections.get(sectionIndex);
                if (section.itineraryItems.size() > 0){
                    ItineraryItem item = section.itineraryItems.get(0);
                    if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TRAVEL_SCHEDULE){

                        ItineraryItem addDayItem = new ItineraryItem.Builder()
                                .id(0)
                                .title("增加一天")
                                .value("0")
                                .itineraryItemType(ItineraryItemType.ITINERARY_ITEM_TYPE_BTN_ADD_DAY)
                                .build();

                        List<ItineraryItem> items = new ArrayList<>();
                        // The stored value is a JSON array of ScheduleValue, and each entry is
                        // re-serialised into its own day item. For example, a value holding 3
                        // entries gives 3 day items plus the button, 4 items in all.
                        if (!TextUtils.isEmpty(item.value)){
                            Gson gson = new Gson();

                            // A malformed value makes Gson throw, and the exception is not caught
                            // in this method.
                            List<ScheduleValue> values = gson.fromJson(item.value, new TypeToken<List<ScheduleValue>>(){}.getType());
                            if (!ListUtils.isEmpty(values)){
                                for (ScheduleValue value : values) {
                                    items.add(buildScheduleItem(gson.toJson(value)));
                                }
                            }

                        }
                        // A null or empty value, or an empty array, still yields one blank day, so
                        // the section never holds only the add-day button.
                        if (items.size() == 0){
                            items.add(buildEmptySchedule());
                        }
                        items.add(addDayItem);
                        template = ItineraryTemplates.replaceSectionItems(template, items, pagerIndex, sectionIndex);
                        return template;
                    }
                }
            }
        }
        return template;
    }

    /**
     * Stores the tapped position as the edit selection, which onActivityResult reads later. The
     * day editor then opens with a 1-based day number, e.g. itemIndex 0 opens day 1. Tapping the
     * add-day button after 2 days (index 2) opens day 3.
     */
    private void saveAndAdvance(int sectionIndex, int itemIndex) {
        BaseTemplateActivity.EditSelection selection = new BaseTemplateActivity.EditSelection();
        selection.sectionIndex = sectionIndex;
        selection.itemIndex = itemIndex;
        setSelection(selection);

        Navigator.openScheduleDay(this, journeyScheduleId, itemIndex + 1);
    }

    private void handleSchedulingUri(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("schedulingInput".equals(host)) {
            String value = uri.getQueryParameter("templateId");
            try {
                // A missing or non-numeric templateId makes Integer.valueOf throw; the exception
                // is caught and printed, and no screen opens.
                Navigator.openCreateSchedule(this, Integer.valueOf(value), journeyScheduleId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("schedulingReceiver".equals(host)){
            Navigator.openScheduleReception(this, journeyScheduleId);
        }
    }

    /**
     * Despite its name, this only redraws. The sections come from the pageIndex argument, while
     * the tips and title use getPageIndex(); every call in this class passes getPageIndex(), so
     * both refer to the same page. A null template leaves the screen unchanged.
     */
    @Override
    public void saveTemplate(ItineraryTemplate template, int pageIndex) {
        if (template != null) {
            sectionAdapter.replaceAll(template.itineraryPages.get(pageIndex).itinerarySections);

            String nextTips = template.itineraryPages.get(getPageIndex()).nextPageTips;
            // The page's tip text doubles as the button label; without it the button is hidden.
            if (!TextUtils.isEmpty(nextTips)) {
                nextStepButton.setVisibility(View.VISIBLE);
                nextStepButton.setText(nextTips);
            } else {
                nextStepButton.setVisibility(View.GONE);
            }

            setToolbarTitle(template.itineraryPages.get(getPageIndex()).title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always closes through finishWithJourneyScheduleId, so the caller gets journeyScheduleId back.
            // Other keys return false.
            finishWithJourneyScheduleId();
            handled = true;
        }
        return handled;
    }

    @Override
    protected View.OnClickListener createLeftClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithJourneyScheduleId();
            }
        };
    }

    /**
     * Runs on the main thread because the reload ends in view updates through saveTemplate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetryEvent(SearchEvent e) {
        loadTemplate(templateId);
    }

    /**
     * Dispatches by URL host. The verification hosts open with request code 0 and album opens with
     * 225. Any host not listed falls through to UriRouter.openUri.
     */
    @Override
    protected void onItemEdit(String url, ItineraryItem item, int sectionIndex, int itemIndex){
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("bindWechat".equals(host)) {
            onDeselected(getSelection());
        } else if ("serviceArea".equals(host)) {
            Navigator.openServiceArea(this, item, getTemplate().id, sectionIndex, itemIndex);
        } else if ("language".equals(host)) {
            Navigator.openLanguage(this, item, getTemplate().id, sectionIndex, itemIndex);
        } else if ("mobileVerify".equals(host)) {
            UriRouter.openUriForResult(this, url, true, 0);
        } else if ("idVerify".equals(host)) {
            UriRouter.openUriForResult(this, url, true, 0);
        } else if ("emailVerify".equals(host)) {
            UriRouter.openUriForResult(this, url, true, 0);
        } else if ("album".equals(host)) {
            UriRouter.openUriForResult(this, url, true, 225);
        } else if ("calculatePrice".equals(host)) {
            openTypedUri(uri);
        } else if ("schedulingInput".equals(host)) {
            openSchedulingInput(uri);
        } else if ("selectCar".equals(host)) {
            Navigator.openCarList(this, sectionIndex, itemIndex);
        } else if ("newPageInput".equals(host)) {
            // Under newPageInput the item's type picks the editor. A null type, or a type other
            // than the four checked, opens nothing.
            ItineraryItemType type = item.itineraryItemType;
            if (type != null) {
                if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT) {
                    Navigator.openTextInput(this, item, getTemplate().id, sectionIndex, itemIndex, 1);
                } else if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT_AREA) {
                    Navigator.openTextArea(this, item, getTemplate().id, sectionIndex, itemIndex, 1);
                } else if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_CHECKBOX) {
                    Navigator.openMultiChoice(this, item, getTemplate().id, sectionIndex, itemIndex, 1);
                } else if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_SELECT) {
                    this.showOptionPicker(item);
                }
            }
        } else if ("selectCity".equals(host)) {
            Navigator.openCustomCitySelect(this);
        } else {
            UriRouter.openUri(this, url);
        }
    }

    /**
     * Every day item shares id 0 and the default title; only its value, one day's JSON, tells the
     * items apart.
     */
    private ItineraryItem buildScheduleItem(String value) {
        String title = getResources().getString(R.string.default_schedule_title);
        ItineraryItem item = new ItineraryItem.Builder()
                .id(0)
                .title(title)
                .value(value)
                .notNull(false)
                .placeholder("请安排当天的行程")
                .itineraryItemType(ItineraryItemType.ITINERARY_ITEM_TYPE_TRAVEL_SCHEDULE)
                .build();
        return item;
    }

    private ItineraryItem buildEmptySchedule(){
        return buildScheduleItem("");
    }

    /**
     * The menu has a single entry, so any selection deletes the pressed item.
     */
    private void showItemMenu(final ItineraryItem item, final int sectionIndex, final int itemIndex) {
        OperationDialog.Builder dialog = new OperationDialog.Builder();
        dialog.setContext(context);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                deleteItem(item, sectionIndex, itemIndex);
            }
        });
        dialog.create(new String[]{"删除"}).show();


    }

    /**
     * A day with a saved value is first deleted remotely, using the 1-based day number itemIndex +
     * 1. It is removed from the local template only in onAction. A day with no value is removed
     * locally at once.
     */
    private void deleteItem(final ItineraryItem item, final int sectionIndex, final int itemIndex) {
        if (!TextUtils.isEmpty(item.value)) {
            DismissCallback callback = new DismissCallback() {
                @Override
                public void onAction() {
                    deleteRequester.removeListener(this);
                    hideLoadingDialog();

                    // If the local removal throws, the error is printed and the current template
                    // and list are left as they were.
                    try {
                        ItineraryTemplate template = ItineraryTemplates.removeItem(getTemplate(), getPageIndex(), sectionIndex, itemIndex);
                        setTemplate(template);
                        saveTemplate(template, getPageIndex());
                    } catch (Exception e){
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(int reason, String error) {
                    deleteRequester.removeListener(this);
                    hideLoadingDialog();
                    ToastUtil.showToastOnUi(error);
                }

                @Override
                public void onResponse(Cmd cmd, Message response) {
                    showLoadingDialogWithMessage("");
                }
            };
            deleteRequester.addListener(deleteCallback = callback);
            deleteRequester.requestDeleteDaySchedule(itemIndex + 1, journeyScheduleId);
        } else {
            navigateToPage(sectionIndex, itemIndex);
        }
    }

    /**
     * Despite its name, it does not navigate: it removes the item from the current page's template
     * and redraws.
     */
    private void navigateToPage(int sectionIndex, int itemIndex) {
        ItineraryTemplate template = ItineraryTemplates.removeItem(getTemplate(), getPageIndex(), sectionIndex, itemIndex);
        setTemplate(template);
        saveTemplate(template, getPageIndex());
    }

    @Override
    protected void onValueSelected(String value, String text, EditSelection selection) {
        updateItem(value, text, selection.sectionIndex, selection.itemIndex, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        // Each branch uses the stored selection, so it must still point at the item whose editor
        // was opened.
        if (result == Activity.RESULT_OK) {
            String value;
            int sectionIndex;
            int itemIndex;
            String text;
            switch (requestCode) {
                case 216:
                    // For relative items, the returned value and text are also passed to
                    // saveItemValue after the item is updated.
                    sectionIndex = getSelection().sectionIndex;
                    itemIndex = getSelection().itemIndex;
                    value = data.getStringExtra("value");
                    text = data.getStringExtra("text");
                    updateItem(value, text, sectionIndex, itemIndex, true);
                    if (Wire.get(getSelection().item.isRelativeItem, false)){
                        saveItemValue(getSelection().item, sectionIndex, value, text);
                    }
                    break;
                case 241:
                    value = data.getStringExtra("value");
                    // If the selection is the section's last item (the add-day button), a new day
                    // is inserted; otherwise the existing day is replaced. For example, with size
                    // 3, index 2 inserts and index 1 updates.
                    int size = getItemCount(getSelection().sectionIndex);
                    if (getSelection().itemIndex == size - 1) {
                        updateItemValue(getSelection().sectionIndex, value);
                    } else {
                        updateItem(value, "", getSelection().sectionIndex, getSelection().itemIndex, true);
                    }
                    break;
                case 228:
                    value = data.getStringExtra("value");
                    // The returned value is also used as the display text.
                    updateItem(value, value, getSelection().sectionIndex, getSelection().itemIndex, true);
                    break;
                case 242:
                    cancelAndFinish();
                    break;
                case 245:
                    // The selected item is set to value "1" with fixed display text, without
                    // reading any extras.
                    updateItem("1", "已完成", getSelection().sectionIndex, getSelection().itemIndex, true);
                    break;
            }
        } else if (result == 233) {
            if (requestCode == 245) {
                cancelAndFinish();
            }
        }

        // The base class sees every result, after the handling above.
        super.onActivityResult(requestCode, result, data);
    }

    /**
     * Unlike handleSchedulingUri, a missing or non-numeric templateId makes Integer.valueOf throw
     * out of this method.
     */
    public void openSchedulingInput(Uri uri) {
        String value = uri.getQueryParameter("templateId");
        Navigator.openCreateSchedule(this, Integer.valueOf(value), journeyScheduleId);
    }

    private void cancelAndFinish() {
        // Callers check for 233 to tell this exit from a normal finish, as onActivityResult above
        // does.
        setResult(233);
        finish();
    }

    private void finishWithJourneyScheduleId() {
        Intent intent = new Intent();
        intent.putExtra("journey_schedule_id", journeyScheduleId);
        // Returns journeyScheduleId under the same extra name it was read from in onInitView.
        setResult(245, intent);
        finish();
    }
}
