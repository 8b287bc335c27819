/*
 * Drives a multi-page form for building an itinerary from an ItineraryTemplate and an order
 * number, both passed in the launching intent. The template is held in one field and replaced
 * whenever an item changes: event-bus handlers rebuild the edited item, its section, its page and
 * then the template through the message builders. A separate day-schedule list holds the
 * day-by-day destinations, and after each change it is serialized to JSON into the schedule item
 * on the current page. Next step checks the current page, then moves forward or, on the last page,
 * flattens every item into id/value pairs for ItinerarySaver, while back or the toolbar's left
 * button caches the template under the order number and closes.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.adapter.ItinerarySectionAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.monitor.event.AlbumEvent;
import com.android.pig.travel.monitor.event.DayScheduleEvent;
import com.android.pig.travel.monitor.event.DayScheduleListEvent;
import com.android.pig.travel.monitor.event.DetailEvent;
import com.android.pig.travel.monitor.event.FavoriteChangedEvent;
import com.android.pig.travel.monitor.event.ItineraryOptionEvent;
import com.android.pig.travel.monitor.event.ScheduleItemRemoveEvent;
import com.android.pig.travel.monitor.event.TextEvent;
import com.android.pig.travel.request.ItinerarySaver;
import com.android.pig.travel.module.json.DayScheduleData;
import com.android.pig.travel.module.json.ScenicModel;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.google.gson.Gson;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemOption;
import com.obririx.api.business.protobuf.ItineraryItemType;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateItineraryActivity extends ToolbarActivity {
    /**
     * Zero-based index into itineraryTemplate.itineraryPages; every event handler edits the page
     * at this index, so it has to match the page the adapter is showing.
     */
    private int currentPageIndex = 0;
    private ItineraryTemplate itineraryTemplate;
    private ItinerarySectionAdapter itineraryAdapter;
    /**
     * Day-by-day schedule edited through the bus events below; entries may hold destinations with
     * empty names, which submission drops.
     */
    private List<DayScheduleData> dayScheduleList = new ArrayList<>();
    private String orderNo;
    private TextView nextStepButton;
    private TextView lastStepButton;

    private ItinerarySaver itineraryManager = new ItinerarySaver();

    /**
     * Registered in onInitView and removed in onDestroy. onResponse only shows the creating
     * dialog; onAction hides it, clears the cached draft for orderNo, opens the itinerary detail,
     * sets RESULT_OK and finishes; onError hides the dialog and toasts the message.
     */
    private DismissCallback itineraryCallback = new DismissCallback() {
        @Override
        public void onAction() {
            hideLoadingDialog();

            // Clears the draft that saveAndFinish cached for this order, once the save has
            // succeeded.
            DataCache.removeItineraryTemplate(orderNo);

            Navigator.openItineraryDetail(CreateItineraryActivity.this, orderNo);
            setResult(Activity.RESULT_OK);

            finish();
        }

        @Override
        public void onResponse(Cmd cmd, Message msg) {
            showLoadingDialogWithMessage(getResources().getString(R.string.label_creating_itinerary));
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            hideLoadingDialog();
            ToastUtil.showToast(CreateItineraryActivity.this, errorMsg);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_itinerary;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        itineraryManager.addListener(itineraryCallback);

        initViews();

        // Both extras are read after initViews because showPage writes to the buttons and the
        // adapter; a missing template leaves the field null and showPage returns without drawing
        // anything.
        itineraryTemplate = (ItineraryTemplate) getIntent().getSerializableExtra("itinerary_template");
        orderNo = getIntent().getStringExtra("order_no");

        showPage(itineraryTemplate, currentPageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        itineraryManager.removeListener(itineraryCallback);
    }

    private void initViews() {
        nextStepButton = (TextView) findViewById(R.id.btn_next_step);
        lastStepButton = (TextView) findViewById(R.id.btn_last_step);

        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNextStep();
            }
        });

        lastStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLastStep();
            }
        });

        RecyclerView itineraryList = (RecyclerView) findViewById(R.id.itinerary_list);
        itineraryList.setLayoutManager(new LinearLayoutManager(this));
        itineraryList.addItemDecoration(new BottomSpaceDecoration());
        itineraryAdapter = new ItinerarySectionAdapter(this);
        itineraryList.setAdapter(itineraryAdapter);
    }

    /**
     * The back-step button is shown only from the second page on; on page 0 it is GONE.
     */
    private void updateLastStepVisibility(int currentPageIndex) {
        lastStepButton.setVisibility(currentPageIndex > 0 ? View.VISIBLE : View.GONE);
    }

    private void goNextStep() {
        // pageNum stays 0 when there is no template or page list, so neither page branch below
        // matches: index 0 is neither equal to nor less than -1.
        int pageNum = 0;
        if (itineraryTemplate != null && itineraryTemplate.itineraryPages != null) {
            pageNum = itineraryTemplate.itineraryPages.size();
        }


        // Checks run in order: first a required item left blank on this page, then a non-empty
        // schedule whose days all lack a named destination, and only after both does it submit or
        // advance. Example with 3 pages: index 1 moves to 2, index 2 submits.
        ItineraryItem emptyItem = findFirstEmptyItem();
        if (emptyItem != null) {
            // 必填项不能为空
            ToastUtil.showToast(this, getResources().getString(R.string.toast_fill_necessary_item, emptyItem.title));
        } else if (dayScheduleList.size() > 0 && isAllScheduleEmpty()) {
            // 行程安排不能为空
            ToastUtil.showToast(this, getResources().getString(R.string.toast_fill_schedule_data));
        } else if (currentPageIndex == pageNum - 1) {
            // 提交
            submitItinerary();
        } else if (currentPageIndex < pageNum - 1) {
            // 跳转到下一页
            currentPageIndex++;
            showPage(itineraryTemplate, currentPageIndex);
        }
    }

    /**
     * Going back does no validation; values already entered stay in itineraryTemplate because the
     * handlers write into it as each change arrives.
     */
    private void goLastStep() {
        // 上一步
        if (currentPageIndex > 0) {
            currentPageIndex--;
            showPage(itineraryTemplate, currentPageIndex);
        }
    }

    /**
     * Walks every page, section and item, not only the current page, so each item in the template
     * adds exactly one ItineraryDataItem keyed by its id.
     */
    private void submitItinerary() {
        if (itineraryTemplate == null) {
            return;
        }

        List<ItineraryDataItem> itemList = new ArrayList<>();
        for (ItineraryPage page : itineraryTemplate.itineraryPages) {
            for (ItinerarySection section : page.itinerarySections) {
                for (ItineraryItem item : section.itineraryItems) {
                    ItineraryDataItem submitItem;

                    // 行程安排
                    if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_SCHEDULE) {
                        // Schedule items are not sent with their stored value; the JSON is rebuilt
                        // from dayScheduleList, dropping destinations with an empty name and then
                        // any day left with none. Example: a day holding A and an unnamed entry,
                        // plus a day holding only an unnamed entry, becomes one day holding A.
                        List<DayScheduleData> dayDataList = new ArrayList<>();
                        for (DayScheduleData dayData : dayScheduleList) {
                            List<ScenicModel> newDestinations = new ArrayList<>();
                            for (ScenicModel scenicModel : dayData.destinations) {
                                if (!TextUtils.isEmpty(scenicModel.name)) {
                                    newDestinations.add(scenicModel);
                                }
                            }
                            if (newDestinations.size() > 0) {
                                DayScheduleData newDayData = new DayScheduleData(newDestinations);
                                dayDataList.add(newDayData);
                            }
                        }

                        // If every day was dropped, Gson serializes the empty list as an empty
                        // JSON array, not an empty string.
                        String value = new Gson().toJson(dayDataList);
                        submitItem = new ItineraryDataItem.Builder()
                                .id(item.id)
                                .value(value)
                                .build();
                    } else {
                        // Other item types send the value last stored by the event handlers, or
                        // the template's own value if the item was never edited.
                        submitItem = new ItineraryDataItem.Builder()
                                .id(item.id)
                                .value(item.value)
                                .build();
                    }
                    itemList.add(submitItem);
                }
            }
        }

        // The outcome arrives through itineraryCallback; this method does not finish the activity
        // itself.
        itineraryManager.saveItinerary(orderNo, itineraryTemplate.id, itemList);
    }

    /**
     * Checks only the current page. An item counts as required only when notNull is non-null and
     * true, and as empty when TextUtils.isEmpty holds for its value. The first match in
     * section-then-item order wins, and the outer break stops the section loop once one is found.
     */
    private ItineraryItem findFirstEmptyItem() {
        ItineraryItem emptyItem = null;
        List<ItinerarySection> sectionList = itineraryTemplate.itineraryPages.get(currentPageIndex).itinerarySections;
        for (ItinerarySection section : sectionList) {
            for (ItineraryItem item : section.itineraryItems) {
                // 必填项不可为空
                if (item.notNull != null && item.notNull && TextUtils.isEmpty(item.value)) {
                    emptyItem = item;
                    break;
                }
            }
            if (emptyItem != null) {
                break;
            }
        }

        return emptyItem;
    }

    /**
     * Returns true for an empty list or when no destination in any day has a non-empty name; the
     * inner break leaves only the current day, but once isEmpty turns false nothing sets it back.
     */
    private boolean isAllScheduleEmpty() {
        boolean isEmpty = true;
        for (DayScheduleData dayData : dayScheduleList) {
            for (ScenicModel scenicModel : dayData.destinations) {
                if (!TextUtils.isEmpty(scenicModel.name)) {
                    isEmpty = false;
                    break;
                }
            }
        }

        return isEmpty;
    }

    /**
     * Replaces the adapter's sections with those of the page, then sets the next button text and
     * toolbar title from that page's nextPageTips and title. Every caller passes currentPageIndex
     * as pageIndex, so all three come from the same page.
     */
    private void showPage(ItineraryTemplate template, int pageIndex) {
        if (template == null) {
            return;
        }

        ItineraryPage page = template.itineraryPages.get(pageIndex);
        itineraryAdapter.replaceAll(page.itinerarySections);

        nextStepButton.setText(template.itineraryPages.get(currentPageIndex).nextPageTips);
        setToolbarTitle(template.itineraryPages.get(currentPageIndex).title);

        updateLastStepVisibility(currentPageIndex);
    }

    /**
     * event.start is used as the section index and event.end as the item index on the current
     * page, and event.text becomes the item's value. Wire messages are immutable, so the loops
     * below copy each list with one entry swapped and rebuild section, page and template in turn;
     * skipping a level would leave the old item in the template that submitItinerary and
     * saveAndFinish read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onValueChanged(TextEvent event) {
        // Update the data
        ItineraryPage page = itineraryTemplate.itineraryPages.get(currentPageIndex);
        ItinerarySection section = page.itinerarySections.get(event.start);
        ItineraryItem item = section.itineraryItems.get(event.end).newBuilder()
                .value(event.text)
                .build();

        List<ItineraryItem> itemList = new ArrayList<>();
        for (int i = 0; i < section.itineraryItems.size(); i++) {
            if (i == event.end) {
                itemList.add(item);
            } else {
                itemList.add(section.itineraryItems.get(i));
            }
        }
        ItinerarySection newSection = section.newBuilder().
                itineraryItems(itemList)
                .build();

        List<ItinerarySection> sectionList = new ArrayList<>();
        for (int i = 0; i < page.itinerarySections.size(); i++) {
            if (i == event.start) {
                sectionList.add(newSection);
            } else {
                sectionList.add(page.itinerarySections.get(i));
            }
        }
        ItineraryPage newPage = page.newBuilder()
                .itinerarySections(sectionList)
                .build();

        List<ItineraryPage> pageList = new ArrayList<>();
        for (int i = 0; i < itineraryTemplate.itineraryPages.size(); i++) {
            if (i == currentPageIndex) {
                pageList.add(newPage);
            } else {
                pageList.add(itineraryTemplate.itineraryPages.get(i));
            }
        }
        itineraryTemplate = itineraryTemplate.newBuilder()
                .itineraryPages(pageList)
                .build();
    }

    /**
     * Stores the event's options on the item and sets its value to a JSON array of the values of
     * the options whose selected flag is true. Example: a selected, b unselected, c selected gives
     * ["a","c"]; with none selected the value is an empty string, so a required multi-select
     * counts as empty in findFirstEmptyItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiSelectChanged(ItineraryOptionEvent event) {
        // Update the data
        ItineraryPage page = itineraryTemplate.itineraryPages.get(currentPageIndex);
        ItinerarySection section = page.itinerarySections.get(event.sectionIndex);
        ItineraryItem item = section.itineraryItems.get(event.itemIndex);

        List<String> selectedOptionValueList = new ArrayList<>();
        for (ItineraryItemOption itemOption : event.options) {
            if (itemOption.selected != null && itemOption.selected) {
                selectedOptionValueList.add(itemOption.value);
            }
        }

        String value = "";
        if (selectedOptionValueList.size() > 0) {
            value = new Gson().toJson(selectedOptionValueList);
            Logger.debug(tag, value);
        }

        ItineraryItem newItem = item.newBuilder()
                .itineraryItemOptions(event.options)
                .value(value)
                .build();

        List<ItineraryItem> itemList = new ArrayList<>();
        for (int i = 0; i < section.itineraryItems.size(); i++) {
            if (i == event.itemIndex) {
                itemList.add(newItem);
            } else {
                itemList.add(section.itineraryItems.get(i));
            }
        }
        ItinerarySection newSection = section.newBuilder().
                itineraryItems(itemList)
                .build();

        List<ItinerarySection> sectionList = new ArrayList<>();
        for (int i = 0; i < page.itinerarySections.size(); i++) {
            if (i == event.sectionIndex) {
                sectionList.add(newSection);
            } else {
                sectionList.add(page.itinerarySections.get(i));
            }
        }
        ItineraryPage newPage = page.newBuilder()
                .itinerarySections(sectionList)
                .build();

        List<ItineraryPage> pageList = new ArrayList<>();
        for (int i = 0; i < itineraryTemplate.itineraryPages.size(); i++) {
            if (i == currentPageIndex) {
                pageList.add(newPage);
            } else {
                pageList.add(itineraryTemplate.itineraryPages.get(i));
            }
        }
        itineraryTemplate = itineraryTemplate.newBuilder()
                .itineraryPages(pageList)
                .build();
    }

    /**
     * Replaces the whole schedule with event.days, then rewrites the schedule item's JSON using
     * the indices from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initItineraryDayEvent(DayScheduleListEvent event) {
        dayScheduleList.clear();
        dayScheduleList.addAll(event.days);
        updateScheduleItem(event.dayIndex, event.total);
    }

    /**
     * Appends event.schedule as a new last day, then rewrites the schedule item's JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addItineraryDayEvent(DayScheduleEvent event) {
        dayScheduleList.add(event.schedule);
        updateScheduleItem(event.count, event.dayIndex);
    }

    /**
     * Removes the day at event.dayIndex before the JSON is rebuilt, so the stored value no longer
     * contains it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeItineraryDayEvent(DetailEvent event) {
        dayScheduleList.remove(event.dayIndex);
        updateScheduleItem(event.sectionIndex, event.itemIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addItineraryScenicEvent(ScheduleItemRemoveEvent event) {
        // Appends a destination with an empty name to that day. It stays in the schedule JSON, but
        // submitItinerary drops it and isAllScheduleEmpty ignores it until a name is set.
        dayScheduleList.get(event.dayIndex).destinations.add(new ScenicModel(""));
        updateScheduleItem(event.sectionIndex, event.itemIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeItineraryScenicEvent(FavoriteChangedEvent event) {
        dayScheduleList.get(event.dayIndex).destinations.remove(event.scenicIndex);
        updateScheduleItem(event.sectionIndex, event.itemIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItineraryScenicEvent(AlbumEvent event) {
        // Removing and then inserting at the same index replaces the destination while keeping its
        // position in the day's list.
        dayScheduleList.get(event.dayIndex).destinations.remove(event.scenicIndex);
        dayScheduleList.get(event.dayIndex).destinations.add(event.scenicIndex, new ScenicModel(event.scenicName));
        updateScheduleItem(event.sectionIndex, event.itemIndex);
    }

    /**
     * Serializes the whole dayScheduleList, including unnamed destinations, into the value of the
     * item at sectionIndex/itemIndex on the current page, then rebuilds section, page and template
     * as onValueChanged does. This stored JSON is what saveAndFinish caches, while submission
     * rebuilds its own filtered copy.
     */
    private void updateScheduleItem(int sectionIndex, int itemIndex) {
        // Update the data
        ItineraryPage page = itineraryTemplate.itineraryPages.get(currentPageIndex);
        ItinerarySection section = page.itinerarySections.get(sectionIndex);
        ItineraryItem item = section.itineraryItems.get(itemIndex);

        String value = new Gson().toJson(dayScheduleList);
        Logger.debug(tag, value);

        ItineraryItem newItem = item.newBuilder()
                .value(value)
                .build();

        List<ItineraryItem> itemList = new ArrayList<>();
        for (int i = 0; i < section.itineraryItems.size(); i++) {
            if (i == itemIndex) {
                itemList.add(newItem);
            } else {
                itemList.add(section.itineraryItems.get(i));
            }
        }
        ItinerarySection newSection = section.newBuilder().
                itineraryItems(itemList)
                .build();

        List<ItinerarySection> sectionList = new ArrayList<>();
        for (int i = 0; i < page.itinerarySections.size(); i++) {
            if (i == sectionIndex) {
                sectionList.add(newSection);
            } else {
                sectionList.add(page.itinerarySections.get(i));
            }
        }
        ItineraryPage newPage = page.newBuilder()
                .itinerarySections(sectionList)
                .build();

        List<ItineraryPage> pageList = new ArrayList<>();
        for (int i = 0; i < itineraryTemplate.itineraryPages.size(); i++) {
            if (i == currentPageIndex) {
                pageList.add(newPage);
            } else {
                pageList.add(itineraryTemplate.itineraryPages.get(i));
            }
        }
        itineraryTemplate = itineraryTemplate.newBuilder()
                .itineraryPages(pageList)
                .build();
    }

    /**
     * The back key takes the save-and-close path instead of default back handling; any other key
     * returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
            return true;
        }
        return false;
    }

    /**
     * The toolbar's left button takes the same save-and-close path as the back key.
     */
    @Override
    protected View.OnClickListener createLeftClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        };
    }

    private void saveAndFinish() {
        // Saves the template with every value typed so far, including the schedule JSON, under
        // orderNo. dayScheduleList is not saved separately.
        DataCache.saveItineraryTemplate(orderNo, itineraryTemplate);
        finish();
    }
}
