/*
 * Filter picker for journeys that drops below an anchor. toggle shows filter items that are
 * already loaded, or requests them through FilterListRequester, which is guide filters for mode 1
 * and journey filters otherwise. filterCallback then stores the result in the adapter and shows
 * the window. Confirm rebuilds each touched FilterItem with only its chosen options and passes the
 * list to FilterListener. Reset clears the adapter's selections.
 */
package com.android.pig.travel.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.FilterListAdapter;
import com.android.pig.travel.callback.FilterItemListView;
import com.android.pig.travel.request.FilterListRequester;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.FilterItemListResponse;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程筛选筛选器
 */
public class FilterPopupWindow extends DropDownPopupWindow {

    private RecyclerView recyclerView;
    private TextView resetView;
    private TextView confirmView;
    private FilterListAdapter adapter;
    private View anchorView;
    private List<FilterItem> filterItems;
    private FilterListener filterListener;

    /**
     * 1 selects guide filters, and any other value selects journey filters. The id sent with
     * either request is journeyId.
     */
    private int mode = 1;
    private long journeyId;
    private FilterListRequester filterRequest = new FilterListRequester();

    public FilterPopupWindow(Context context, View anchor, int type, long id) {
        super(context);
        // filterCallback is a field initializer, so it is already set when this body registers it.
        filterRequest.addListener(filterCallback);
        mode = type;
        anchorView = anchor;
        journeyId = id;
        View contentView = LayoutInflater.from(context).inflate(R.layout.filter_pop_window, null);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        setContentView(contentView);

        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setFocusable(true);

        resetView = (TextView)contentView.findViewById(R.id.tv_reset);
        confirmView = (TextView)contentView.findViewById(R.id.tv_certain);
        recyclerView = (RecyclerView)contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FilterListAdapter(context);
        recyclerView.setAdapter(adapter);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each SelectedOption is a pair of indexes into filterItems: the item, then one of
                // its options. They are valid only after setFilterItems has run.
                ArrayList<FilterListAdapter.SelectedOption> options = adapter.getSelectedOptions();

                // Group selected options by filter item position
                SparseArray<List> groups = new SparseArray<>();
                for (FilterListAdapter.SelectedOption option: options) {
                    List optionGroup = groups.get(option.groupPosition);
                    if (optionGroup == null) {
                        optionGroup = new ArrayList<>();
                    }
                    optionGroup.add(filterItems.get(option.groupPosition).options.get(option.optionPosition));
                    groups.put(option.groupPosition, optionGroup);
                }

                List<FilterItem> selectedItems = new ArrayList<>();
                // SparseArray keys iterate in ascending order. The selections (2,0), (0,1) and
                // (2,3) therefore give item 0 with [option 1], then item 2 with [option 0, option
                // 3]. Items with nothing selected are left out.
                for (int i = 0; i < groups.size(); i++) {
                    int position = groups.keyAt(i);
                    List optionData = groups.get(position);
                    // newBuilder copies the original item and overrides only its options. All
                    // other fields of the FilterItem stay as loaded.
                    selectedItems.add(filterItems.get(position).newBuilder()
                        .options(optionData).build());
                }

                if (filterListener != null) {
                    filterListener.onFilterConfirmed(selectedItems);
                }

                dismiss();
            }
        });

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the adapter's selections. The window stays open, and the
                // listener is not called.
                adapter.clearSelectedOptions();
            }
        });
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            showOrLoad();
        }
    }

    /**
     * After a load, filterItems stays set, so later toggles show the cached list without a new
     * request. The cache is replaced only through setFilterItems.
     */
    private void showOrLoad() {
        if (filterItems != null) {
            showAsDropDown(anchorView);
        } else {
            if (mode == 1) {
                filterRequest.requestGuideFilters(journeyId);
            } else {
                filterRequest.requestJourneyFilters(journeyId);
            }
        }
    }

    private FilterItemListView filterCallback = new FilterItemListView() {
        @Override
        public void onLoaded(FilterItemListResponse response) {
            if (filterListener != null) {
                filterListener.onLoadFinished();
            }
            // The listener hears onLoadFinished before the items are applied and the window is
            // shown.
            setFilterItems(response.items);
            showAsDropDown(anchorView);
        }

        @Override
        public void onResponse(Cmd cmd, Message lite) {
            if (filterListener != null) {
                filterListener.onLoadStart();
            }
        }

        @Override
        public void onError(int code, String errorCN) {
            if (filterListener != null) {
                filterListener.onLoadError(code, errorCN);
            }
        }
    };

    /**
     * Callers can preload items this way to skip the network request. The adapter is refilled from
     * the same list that confirm indexes into.
     */
    public void setFilterItems(List<FilterItem> items) {
        filterItems = items;
        adapter.replaceAll(items);
    }

    public void setFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }

    public interface FilterListener {
        void onLoadFinished();
        void onLoadError(int errcode, String err);
        void onFilterConfirmed(List<FilterItem> items);
        void onLoadStart();
    }
}
