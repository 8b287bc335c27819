/*
 * Shows filter groups as a vertical list, where each row has an optional title and a nested
 * three-column grid of that group's options. Selection state for all groups lives in one list of
 * (group position, option position) pairs owned by the outer adapter. Each row's inner
 * OptionAdapter reads and writes that list through isSelected, addSelection and removeSelection.
 * Tapping an option toggles it, and radio and range groups replace any earlier pick in the same
 * group. Callers read the result with getSelectedOptions and reset it with clearSelectedOptions.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.FilterItemOption;
import com.obririx.api.business.protobuf.FilterItemType;

import java.util.ArrayList;

public class FilterListAdapter extends BaseListAdapter<FilterItem> {

    /**
     * Shared by every inner OptionAdapter, so a group's selections persist when its row holder is
     * recycled or rebound.
     */
    private ArrayList<SelectedOption> selectedOptions = new ArrayList<>();

    public FilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_list_item, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupHolder groupHolder = (GroupHolder) holder;
        FilterItem item = getItem(position);
        if (!TextUtils.isEmpty(item.title)) {
            groupHolder.titleView.setVisibility(View.VISIBLE);
            groupHolder.titleView.setText(item.title);
        } else {
            groupHolder.titleView.setVisibility(View.GONE);
        }
        // Holders are reused across groups, so the inner adapter's group index and FilterItem are
        // reset on every bind before its options are swapped in; isSelected and the click handlers
        // depend on them.
        groupHolder.optionAdapter.setItem(position, item);
        groupHolder.optionAdapter.replaceAll(item.options);
    }

    private class GroupHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView optionList;
        private OptionAdapter optionAdapter;

        public GroupHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            optionList = (RecyclerView) view.findViewById(R.id.recycler_view);
            optionList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            optionList.addItemDecoration(new GridSpacingItemDecoration());
            optionAdapter = new OptionAdapter(getContext());
            optionList.setAdapter(optionAdapter);
        }
    }

    private class OptionHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public OptionHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    private class OptionAdapter extends BaseListAdapter<FilterItemOption> {

        /**
         * Index and FilterItem of the group this inner adapter currently shows, written by setItem
         * on each outer bind.
         */
        int position;
        FilterItem filterItem;

        public OptionAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_list_item_item, parent, false);
            return new OptionHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int itemPosition) {
            OptionHolder optionHolder = (OptionHolder) holder;
            FilterItemOption option = getItem(itemPosition);
            optionHolder.title.setText(option.title);
            // The click handler toggles against the state captured here; every add or remove calls
            // notifyDataSetChanged, which rebinds and recaptures it before the next tap.
            final boolean selected = isSelected(position, itemPosition);
            optionHolder.title.setSelected(selected);
            optionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected) {
                        removeSelection(position, itemPosition);
                    } else {
                        addSelection(position, itemPosition, filterItem);
                    }
                }
            });
        }

        public void setItem(int position, FilterItem filterItem) {
            this.position = position;
            this.filterItem = filterItem;
        }

        /**
         * Linear scan of all selections, across every group, for an exact group and option match.
         */
        private boolean isSelected(int groupPosition, int optionPosition) {
            for (SelectedOption selectedOption : selectedOptions) {
                if (groupPosition == selectedOption.groupPosition && optionPosition == selectedOption.optionPosition) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Removes only the first matching pair and refreshes; if nothing matches, the list and the
         * grid are left untouched.
         */
        private void removeSelection(int groupPosition, int optionPosition) {
            for (int i = 0; i < selectedOptions.size(); i++) {
                SelectedOption selectedOption = selectedOptions.get(i);
                if (groupPosition == selectedOption.groupPosition && optionPosition == selectedOption.optionPosition) {
                    selectedOptions.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        private void addSelection(int groupPosition, int optionPosition, FilterItem filterItem) {
            // Radio and range filters keep only one selected option per group
            if (filterItem.type == FilterItemType.FILTER_ITEM_TYPE_RADIO
                    || filterItem.type == FilterItemType.FILTER_ITEM_TYPE_RANGE) {
                // For these types at most one entry per group exists, so removing the first entry
                // with this group clears it, e.g. with (2,0) selected, tapping option 4 in group 2
                // removes (2,0) and then adds (2,4). Other types just append.
                for (int i = 0; i < selectedOptions.size(); i++) {
                    SelectedOption selectedOption = selectedOptions.get(i);
                    if (groupPosition == selectedOption.groupPosition) {
                        selectedOptions.remove(i);
                        break;
                    }
                }
            }
            selectedOptions.add(new SelectedOption(groupPosition, optionPosition));
            // This refreshes only this group's grid, which is all a change here can affect.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list itself, not a copy, so changes made by the caller alter the adapter's
     * selection state.
     */
    public ArrayList<SelectedOption> getSelectedOptions() {
        return selectedOptions;
    }

    /**
     * Positions are indices into the group list and into that group's options, not ids of the
     * items.
     */
    public static class SelectedOption {
        public int groupPosition;
        public int optionPosition;

        public SelectedOption(int groupPosition, int optionPosition) {
            this.groupPosition = groupPosition;
            this.optionPosition = optionPosition;
        }
    }

    /**
     * The outer notify rebinds every row, so each inner grid is refilled and redrawn with no
     * selection.
     */
    public void clearSelectedOptions() {
        selectedOptions.clear();
        notifyDataSetChanged();
    }
}
