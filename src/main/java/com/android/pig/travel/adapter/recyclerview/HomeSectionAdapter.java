/*
 * Feeds the home page's RecyclerView with HomeSection rows. getItemViewType takes each section's
 * view type from the homeItemType of its first item. onCreateViewHolder turns a type that
 * HomeItemType recognises into a horizontal-scroll holder and any other value into an empty
 * placeholder View. onBindViewHolder then fills the scroll holder with the section's title, items
 * and section data. setSections replaces the whole list and refreshes.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.HomeItem;
import com.obririx.api.business.protobuf.HomeItemType;
import com.obririx.api.business.protobuf.HomeSection;

import java.util.ArrayList;
import java.util.List;

public class HomeSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeSection> sections = new ArrayList<>();
    private Context context;

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    public HomeSectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types fromValue cannot map come back null and get a bare View, so that row shows
        // nothing.
        HomeItemType type = HomeItemType.fromValue(viewType);
        if (null == type) {
            View view = new View(context);
            holder = new EmptyViewHolder(view);
        } else {
            View view = inflateView(R.layout.layout_home_item_horizontal_scroll, parent);

            // Every recognised item type shares this one horizontal-scroll layout and holder
            // class.
            holder = new BaseHomeScrollHolder(view);
        }

        return holder;
    }

    private View inflateView(int layout, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(layout, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows are skipped, and sections with null or no items are not bound at all.
        if (null != holder && !(holder instanceof EmptyViewHolder)) {
            HomeSection section = sections.get(position);
            if (null != section) {
                List<HomeItem> items = section.homeItems;
                if (null != items && items.size() > 0) {
                    BaseHomeScrollHolder sectionHolder = (BaseHomeScrollHolder) holder;
                    sectionHolder.setTitle(section.title);
                    sectionHolder.setItems(items);
                    sectionHolder.bindSection(section);
                    // The title bar is hidden only when both the title and the more-tip text are
                    // empty.
                    sectionHolder.setTitleLayoutHidden(TextUtils.isEmpty(section.title) && TextUtils
                            .isEmpty(section
                            .moreTip));
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to 0 when there are no sections, the position is past the end, the section
        // has no items, or its first item or that item's type is null; otherwise it is the first
        // item's type value.
        int viewType = 0;
        viewType = (sections.size() > 0 && position < sections.size() && sections.get(position)
                .homeItems.size()
                > 0 && null != sections.get(position).homeItems.get(0) && null != sections.get
                (position)
                .homeItems
                .get(0).homeItemType) ? sections.get(position).homeItems.get(0).homeItemType
                .getValue() :
                0;
        return viewType;

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * A null list is ignored. Otherwise the items are copied into the adapter's own list, so later
     * changes to the caller's list do not reach it.
     */
    public void setSections(List<HomeSection> list) {
        if (null == list) {
            return;
        }
        sections.clear();
        sections.addAll(list);
        notifyDataSetChanged();
    }


}
