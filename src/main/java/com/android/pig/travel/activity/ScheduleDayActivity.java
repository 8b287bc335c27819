/*
 * Shows and edits one day of a journey schedule: it loads the day's destination cities and
 * scheduling items, shows them as a reorderable list, and saves the edited day back. The loaded
 * DayScheduling is kept in `scheduling` and acts as the shared state; the city picker and the
 * place picker return their results through onActivityResult, and each result either rebuilds
 * `scheduling` or adds rows to the adapter. Traffic rows are filled by a separate route query on
 * the two neighbouring rows. On submit, the adapter rows are encoded back into scheduling items
 * and saved, and a JSON summary is returned to the caller as the activity result.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import okio.ByteString;

import com.android.pig.travel.callback.DaySchedulingView;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.TrafficInfoView;
import com.android.pig.travel.manager.SelectableAdapterWrapper;
import com.android.pig.travel.module.DestinationList2;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.ListItem;
import com.android.pig.travel.module.PlaceholderItem;
import com.android.pig.travel.module.PoiAddressItem;
import com.android.pig.travel.module.TrafficItem;
import com.android.pig.travel.module.json.ScheduleValue;
import com.android.pig.travel.monitor.event.BackPressEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.DaySchedulingLoader;
import com.android.pig.travel.request.DaySchedulingSaver;
import com.android.pig.travel.request.TrafficDetailLoader;
import com.android.pig.travel.adapter.recyclerview.DayScheduleAdapter;
import com.android.pig.travel.adapter.recyclerview.ItemTouchCallback;
import com.android.pig.travel.adapter.recyclerview.RecyclerItemTouchListener;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.NetErrorView;
import com.asdid.pdfig.tfdgel.R;
import com.google.gson.Gson;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DayScheduling;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.PoiTrafficType;
import com.obririx.api.business.protobuf.SchedulingItem;
import com.obririx.api.business.protobuf.SchedulingItemType;
import com.obririx.api.business.protobuf.TrafficInfo;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleDayActivity extends ToolbarActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_schedule_day;
    }

    /**
     * Two loaders with separate listener lists: one answers route queries for traffic rows, the
     * other loads the day. Both are created with the activity, so listeners can be added in
     * onInitView.
     */
    private TrafficDetailLoader trafficRepository = new TrafficDetailLoader();
    private DaySchedulingLoader scheduleRepository = new DaySchedulingLoader();

    /**
     * Day number taken from the intent, defaulting to 1. It is used for the title, for the load
     * request and as dayNo when saving.
     */
    private int dayIndex;
    /**
     * Stays null until the first successful load, and openAddItem, submitSchedule and
     * updateDestinations all check for that. It is replaced through newBuilder rather than changed
     * in place, because Wire messages are immutable.
     */
    private DayScheduling scheduling;
    private int journeyScheduleId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        this.dayIndex = getIntent().getIntExtra("day_index", 1);
        this.journeyScheduleId = getIntent().getIntExtra("journey_schedule_id", 0);
        // The listener is registered before getDaySchedule is called, so a quick reply still
        // reaches scheduleCallback. onDestroy removes it again.
        scheduleRepository.addListener(scheduleCallback);

        setToolbarTitle(getResources().getString(R.string.schedule_day_title, dayIndex));
        initViews();
        scheduleRepository.getDaySchedule(dayIndex, journeyScheduleId);
    }

    /**
     * Receives the day load. onResponse shows the loading view, onLoaded switches back to the main
     * view, stores the day and renders it, and onError shows the main view with the error message.
     */
    private DaySchedulingView scheduleCallback = new DaySchedulingView() {
        @Override
        public void onLoaded(DayScheduling scheduling) {
            showMainView();
            hideError();
            ScheduleDayActivity.this.scheduling = scheduling;
            showScheduling(scheduling);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingView();
        }

        @Override
        public void onError(int errorNo, String errorMsg) {
            showMainView();
            showNormalError(errorNo, errorMsg);
        }
    };

    @Override
    protected void onDestroy() {
        scheduleRepository.removeListener(scheduleCallback);
        super.onDestroy();
    }

    private DayScheduleAdapter adapter;
    private RecyclerView recyclerView;
    private NetErrorView emptyView;
    private TextView descView;
    private TextView tipsView;
    private ItemTouchHelper itemTouchHelper;

    private void initViews()
    {
        // Opens the city picker with the current destinations, or with null when nothing has
        // loaded yet. The picked list comes back through onActivityResult.
        findViewById(R.id.schedule_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Destination> cities = null;
                if (scheduling != null) {
                    cities = scheduling.destinations;
                }
                Navigator.openScheduleCity(ScheduleDayActivity.this, cities);
            }
        });
        descView = (TextView) findViewById(R.id.tv_desc);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DayScheduleAdapter(this);
        recyclerView.setAdapter(adapter);

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_service_area_footer, recyclerView, false);
        Button btnAdd = (Button) footerView.findViewById(R.id.btn_add);
        btnAdd.setText("添加行程点");
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddItem();
            }
        });
        // The footer is the last adapter position, so the touch callback below excludes it from
        // dragging.
        adapter.setFooterView(footerView);

        // The wrapper reports a selected position, which goes to confirmDelete to ask before
        // removing the row.
        SelectableAdapterWrapper wrapper = new SelectableAdapterWrapper(adapter);
        wrapper.setSelectionListener(new SelectableAdapterWrapper.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                confirmDelete(position);
            }
        });
        ItemTouchCallback touchCallback = new ItemTouchCallback(wrapper);
        // The last position (the footer) is excluded, and position 0 is fixed, so neither can be
        // moved.
        touchCallback.setExcludeLast(true);
        touchCallback.setFixedPosition(0);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Tapping a row of view type 2 or 3 opens the transport chooser for that row. Any
                // other row ignores the tap.
                if (adapter.getItemViewType(position) == 3
                        || adapter.getItemViewType(position) == 2) {
                    showTrafficDialog(position);
                }
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Dragging starts only on a long press of a view type 1 row. The item touch helper
                // then handles the move.
                if (adapter.getItemViewType(position) == 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        emptyView = (NetErrorView) findViewById(R.id.empty_schedule_view);
        findViewById(R.id.btn_summit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSchedule();
            }
        });
    }

    private void showScheduling(DayScheduling scheduling) {
        // Destinations are rendered before items, and each goes to its own view.
        showDestinations(scheduling.destinations);
        showSchedulingItems(scheduling.schedulingItems);
    }

    private void showDestinations(List<Destination> cities) {
        if (!ListUtils.isEmpty(cities)) {
            // Joins the Chinese city names with "、". The first name is appended without a
            // separator because the buffer is still empty. For example, two cities A and B give
            // "A、B".
            StringBuffer sb = new StringBuffer();
            for (Destination d : cities) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append("、");
                }
                sb.append(d.nameCn);
            }
            descView.setText(sb.toString());
        }
        else {
            descView.setText(R.string.empty_city_text);
        }
    }

    private void showSchedulingItems(List<SchedulingItem> items) {
        // An empty or missing list hides the tips and the list and shows the empty-day view
        // instead. addPlace later reverses this when the first place is added.
        if (ListUtils.isEmpty(items)){
            tipsView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.render(ErrorInfo.emptyDaySchedule);
            return;
        }

        emptyView.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        List<ListItem> listItems = buildItems(items);
        // regroupSchedule receives only the rows that decoded successfully.
        adapter.regroupSchedule(listItems);
    }

    /**
     * Keeps the order of the source items and drops any item that convertItem could not turn into
     * a row.
     */
    private List<ListItem> buildItems(List<SchedulingItem> items) {
        List<ListItem> listItems = new ArrayList<>();
        for (SchedulingItem item : items) {
            ListItem listItem = convertItem(item);
            if (listItem != null) {
                listItems.add(listItem);
            }
        }
        return listItems;
    }

    /**
     * Decodes the item's protobuf payload according to its type, giving a place row or a traffic
     * row. Any other type, or a decode exception, returns null, so that one item is skipped
     * instead of the whole day failing.
     */
    private ListItem convertItem(SchedulingItem item) {
        try {
            if (item.schedulingItemType == SchedulingItemType.SCHEDULING_ITEM_TYPE_PLACE) {
                MapAddressItem mapItem = MapAddressItem.ADAPTER.decode(item.itemData);
                return new PoiAddressItem(mapItem);
            }
            else if (item.schedulingItemType == SchedulingItemType.SCHEDULING_ITEM_TYPE_TRAFFIC) {
                TrafficInfo trafficItem = TrafficInfo.ADAPTER.decode(item.itemData);
                return new TrafficItem(trafficItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Offers four transport modes. Each button closes the sheet first and then queries the route
     * for the same row position.
     */
    private void showTrafficDialog(final int position) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addButton("驾车", 0, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                queryTraffic(position, PoiTrafficType.TYPE_DRIVING);
            }
        });
        dialog.addButton("公共交通", 0, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                queryTraffic(position, PoiTrafficType.TYPE_TRANSIT);
            }
        });
        dialog.addButton("自行车", 0, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                queryTraffic(position, PoiTrafficType.TYPE_BICYCLING);
            }
        });
        dialog.addButton("步行", 0, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                queryTraffic(position, PoiTrafficType.TYPE_WALKING);
            }
        });
        dialog.show();
    }

    // Kept here: the request senders hold their listeners weakly.
    private TrafficInfoView pendingTrafficCallback;

    /**
     * A traffic row is expected to sit between two place rows. Its route runs from the action text
     * of the row above (position - 1) to the row below (position + 1).
     */
    private void queryTraffic(int position, PoiTrafficType trafficType) {
        final int index = position;
        String startLocation = adapter.getItems().get(position - 1).getActionText();
        String endLocation = adapter.getItems().get(position + 1).getActionText();

        // The callback is single-use. On success or error it removes itself from the loader, so
        // later replies for other rows do not reach it. On success, replaceTraffic swaps the row
        // at the captured index for the returned route.
        final TrafficInfoView trafficCallback = new TrafficInfoView() {
            @Override
            public void onLoaded(TrafficInfo trafficInfo) {
                hideLoadingDialog();
                trafficRepository.removeListener(this);
                adapter.replaceTraffic(index, trafficInfo);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                hideLoadingDialog();
                trafficRepository.removeListener(this);
                ToastUtil.showToastOnUi(errorMsg);
            }
        };
        // The callback is stored in the field before it is registered, so a reference to it lasts
        // at least until the next query replaces it.
        trafficRepository.addListener(pendingTrafficCallback = trafficCallback);
        trafficRepository.requestTrafficDetail(startLocation, endLocation, trafficType);
    }

    /**
     * Subscribed on the main thread: each BackPressEvent opens the place picker, the same as the
     * footer button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDaySchedule(BackPressEvent event) {
        openAddItem();
    }

    private void openAddItem() {
        // The place search needs cities, so it is blocked with a toast until the day has loaded
        // and has at least one destination.
        if (scheduling == null || ListUtils.isEmpty(scheduling.destinations)) {
            ToastUtil.showToastOnUi("请先选择途径城市");
        }
        else {
            Navigator.openPoiResultList(this, scheduling.destinations);
        }
    }

    /**
     * Each SearchEvent reloads the day with the same day number and journey id. The result arrives
     * through scheduleCallback like the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetry(SearchEvent searchEvent) {
        scheduleRepository.getDaySchedule(dayIndex, journeyScheduleId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled results fall through to super untouched. Request
        // code 238 brings back a DestinationList2 and 239 brings back a MapAddressItem, both under
        // the "value" extra.
        if (resultCode == -1) {
            switch (requestCode) {
                case 238:
                    DestinationList2 cityList = (DestinationList2) data.getSerializableExtra("value");
                    updateDestinations(cityList.getDestinations());
                    break;

                case 239:
                    MapAddressItem mapItem = (MapAddressItem) data.getSerializableExtra("value");
                    addPlace(mapItem);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateDestinations(List<Destination> cities) {
        // Ignored before the day has loaded. The copy gives the rebuilt scheduling its own list,
        // so later changes to the returned list do not affect it.
        if (cities != null && scheduling != null) {
            List<Destination> copy = new ArrayList<>();
            copy.addAll(cities);
            scheduling = scheduling.newBuilder().destinations(copy).build();
            showDestinations(copy);
        }
    }

    private void addPlace(MapAddressItem mapAddressItem) {
        if (mapAddressItem != null)
        {
            // The first place added to an empty day has to reveal the list, which
            // showSchedulingItems hid.
            // (Rows only: getItemCount() also counts the add-place footer.)
            if (adapter.getItems().size() == 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // When rows already exist, a placeholder row goes between the last place and the new
            // one. That placeholder is the row later tapped to choose a route. For example, with
            // one place A, adding B gives A, placeholder, B.
            if (adapter.getItems().size() > 0) {
                adapter.addItem(new PlaceholderItem());
            }

            adapter.addItem(new PoiAddressItem(mapAddressItem));
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback pendingSubmitCallback;

    private void submitSchedule() {
        // Saving requires a loaded day with at least one destination city.
        if (scheduling == null || scheduling.destinations.size() == 0) {
            ToastUtil.showToastOnUi("请选择途经城市");
            return ;
        }

        //收集数据
        StringBuilder sb = new StringBuilder();
        List<SchedulingItem> schedulingItems = new ArrayList<>();
        // Rows are encoded back in the order they appear on screen. Rows whose icon resource is 1
        // are written as places, and their names are also collected for the summary. Rows whose
        // icon resource is 2 are written as traffic only when they carry a TrafficInfo, so
        // placeholders with no route yet are left out. Any other row is skipped.
        for (ListItem item : adapter.getItems()) {
            if (item.getIconRes() == 1) {
                MapAddressItem place = (MapAddressItem) item.getTag();
                byte[] bytes = MapAddressItem.ADAPTER.encode(place);
                schedulingItems.add(new SchedulingItem(SchedulingItemType.SCHEDULING_ITEM_TYPE_PLACE, ByteString.of(bytes)));
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(place.name);
            }
            else if (item.getIconRes() == 2) {
                TrafficInfo trafficInfo = (TrafficInfo) item.getTag();
                if (trafficInfo != null) {
                    byte[] bytes = TrafficInfo.ADAPTER.encode(trafficInfo);
                    schedulingItems.add(new SchedulingItem(SchedulingItemType.SCHEDULING_ITEM_TYPE_TRAFFIC, ByteString.of(bytes)));
                }
            }

        }

        // The destinations already set are kept, and the items and day number are replaced before
        // saving.
        scheduling = scheduling.newBuilder().schedulingItems(schedulingItems).dayNo(dayIndex).build();

        StringBuilder sbCity = new StringBuilder();
        for (Destination city : scheduling.destinations) {
            if (sbCity.length() > 0) {
                sbCity.append("、");
            }
            sbCity.append(city.nameCn);
        }

        // The summary holds the cities and the places, each joined with "、". It is serialised to
        // JSON up front so the success callback can return it after the save completes.
        ScheduleValue value = new ScheduleValue(sbCity.toString(), sb.toString());
        Gson gson = new Gson();
        final String json = gson.toJson(value);
        // The callback is single-use. It unregisters itself on success or error. Only onAction
        // finishes the activity, so a failed save leaves the screen open with a toast.
        DismissCallback submitCallback = new DismissCallback() {
            @Override
            public void onAction() {
                submitRepository.removeListener(this);
                hideLoadingDialog();
                finishWithResult(json);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                submitRepository.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMsg);
            }
        };
        submitRepository.addListener(pendingSubmitCallback = submitCallback);
        submitRepository.saveDaySchedule(journeyScheduleId, scheduling);
    }

    /**
     * Returns RESULT_OK (-1) with the JSON summary under "value" and closes the screen.
     */
    private void finishWithResult(String value) {
        Intent intent = new Intent();
        intent.putExtra("value", value);
        setResult(-1, intent);
        finish();
    }

    /**
     * This is a field initialiser, so it runs at construction, before submitSchedule can be
     * reached.
     */
    private DaySchedulingSaver submitRepository = new DaySchedulingSaver();

    private void confirmDelete(final int position) {
        // The row is deleted only if the user confirms. Closing the dialog any other way keeps the
        // row.
        DialogUtils.showConfirmDialog("提示", "是否删除?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeItem(position);
            }
        }).show();
    }

    private void removeItem(int position) {
        try {
            // After the removal, the remaining rows are passed back through regroupSchedule so
            // their grouping is rebuilt. Any exception from either step is printed, and the list
            // is left as the adapter has it.
            adapter.removeItem(position);
            adapter.regroupSchedule(adapter.getItems());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
