/*
 * Stacks a HomeBannerHeaderView above a HomeCategoryView in a full-width vertical layout built in
 * code. setData passes banner items to the carousel and journey types to the category view in one
 * call. Both children are created during construction, so setData works at any point after that.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.pig.travel.adapter.recyclerview.HomeCategoryView;
import com.obririx.api.business.protobuf.HomeItem;
import com.obririx.api.business.protobuf.HomeJourneyType;

import java.util.List;

/**
 * 首页顶层header view（banner和分类）
 */

public class HomeHeaderView extends LinearLayout {

    private HomeBannerHeaderView bannerView;
    private HomeCategoryView categoryView;

    public HomeHeaderView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs on every
        // path.
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bannerView = new HomeBannerHeaderView(context);
        categoryView = new HomeCategoryView(context);

        addView(bannerView);
        addView(categoryView);
    }

    /**
     * banners must be non-null, because the carousel reads its size.
     */
    public void setData(List<HomeItem> banners, List<HomeJourneyType> journerytypes) {
        bannerView.setItems(banners);
        categoryView.setJourneyTypes(journerytypes);
    }
}
