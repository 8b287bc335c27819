/*
 * Shows one home-page section row made of a title, an optional "more" link and a horizontal card
 * carousel. The constructor looks up the views and configures the inner RecyclerView once; callers
 * then fill the row through setTitle, setTitleLayoutHidden, bindSection and setItems. setItems
 * reads the title view's current text to tag the card adapter with its source page, so setTitle
 * has to run before setItems for that tag to match this section.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.snap.CenterSnapHelper;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.HomeItem;
import com.obririx.api.business.protobuf.HomeSection;

import java.util.List;

public class BaseHomeScrollHolder extends RecyclerView.ViewHolder {
    protected Context context;
    protected TextView titleView;
    protected TextView moreView;
    protected RecyclerView scrollView;
    private View titleLayout;

    public BaseHomeScrollHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.home_item_title);
        moreView = (TextView) itemView.findViewById(R.id.home_item_more);
        scrollView = (RecyclerView) itemView.findViewById(R.id.home_item_scroll_layout);
        titleLayout = itemView.findViewById(R.id.home_item_title_layout);
        //configure LinearLayoutMananger
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        scrollView.setLayoutManager(linearLayoutManager);
        //配置装饰器
        scrollView.addItemDecoration(new HorizontalSpacingDecoration());
        // The 12dp offset is converted to pixels before it reaches the snap helper, which then
        // attaches itself to the carousel.
        new CenterSnapHelper(DisplayUtils.dpToPx(12.0F)).attachToRecyclerView(scrollView);
    }

    public void setTitle(String title) {
        // A null or empty title hides the view and also clears its text, so a later setItems
        // passes an empty source page instead of a title left over from a previous binding.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            titleView.setText("");
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setTitleLayoutHidden(boolean hidden) {
        titleLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void bindSection(final HomeSection homeSection) {
        // The "more" link is shown only when the section has a tip; a null or empty moreTip hides
        // it.
        boolean hasMoreTip = !TextUtils.isEmpty(homeSection.moreTip);
        if (hasMoreTip) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(homeSection.moreTip);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, homeSection.moreTipActionUrl);
                    // The first item supplies only the item type for tracking; with an empty item
                    // list the URL is still opened but no click is tracked.
                    if (!ListUtils.isEmpty(homeSection.homeItems)) {
                        HomeItem item = homeSection.homeItems.get(0);
                        EventTracker.trackHomeItemClick(context, item.homeItemType, homeSection.title, homeSection.moreTip, homeSection.moreTipActionUrl);
                    }
                }
            });
        } else {
            // The old click listener stays on a recycled holder, but a GONE view receives no
            // clicks.
            moreView.setVisibility(View.GONE);
        }
    }

    public void setItems(List<HomeItem> homeItems) {
        // A new adapter is built on each call and replaces whatever the carousel showed; its
        // source page is the title text at this moment, for example "" after setTitle(null).
        HomeCardViewAdapter scrollAdapter = new HomeCardViewAdapter(context, homeItems);
        scrollAdapter.setSourcePage(titleView.getText().toString());
        scrollView.setAdapter(scrollAdapter);
    }
}
