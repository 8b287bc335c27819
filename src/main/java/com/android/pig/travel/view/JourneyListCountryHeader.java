/*
 * Header for a destination's journey list: a cover image, local and English names, a description,
 * a grid of journey categories and a paged grid of hot cities with a dot indicator. Callers fill
 * it after construction through setHeaderInfo, setCategories and setHotCities, which do not depend
 * on each other. setHotCities builds one four-column grid per page, counting eight cities to a
 * page, and hands the grids to a ViewPager. currentPage records which indicator dot is selected
 * and is shared with the page-change listener, so that only one dot stays on.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.JourneyCategoryGridAdapter;
import com.android.pig.travel.adapter.JourneyTypeAdapter;
import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.JourneyTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class JourneyListCountryHeader extends FrameLayout {

    private ImageView coverImage;
    private TextView countryNameView;
    private TextView enCountryNameView;
    private TextView descriptionView;
    private ListGridView categoryGrid;
    private View hotCityHeader;
    private ViewPager hotCityPager;
    private LinearLayout hotCityIndicator;

    public JourneyListCountryHeader(final Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        // AbsListView layout params let the header be added to a list, at full width and
        // wrap-content height.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        View view = inflate(context, R.layout.layout_journey_list_country_header, this);
        coverImage = (ImageView) view.findViewById(R.id.journey_list_image_header_cover);
        countryNameView = (TextView) view.findViewById(R.id.journey_list_image_header_country_name_view);
        enCountryNameView = (TextView) view.findViewById(R.id.journey_list_image_header_en_country_name_view);
        descriptionView = (TextView) view.findViewById(R.id.journey_list_image_header_description_view);

        categoryGrid = (ListGridView) view.findViewById(R.id.journey_list_category_grid_view);
        hotCityHeader = view.findViewById(R.id.journey_list_hot_city_header);
        hotCityPager = (ViewPager) view.findViewById(R.id.journey_list_hot_city_header_view_pager);
        hotCityIndicator = (LinearLayout) view.findViewById(R.id.journey_list_hot_city_header_indicator);
    }

    public void setHeaderInfo(final String coverImageUrl, final String nameString, final String enNameString, final String desString) {
        ImageUtils.loadImage(coverImage, coverImageUrl);
        countryNameView.setText(nameString);
        enCountryNameView.setText(enNameString);
        descriptionView.setText(desString);
    }

    public void setCategories(final List<JourneyTypeInfo> typeInfos, Destination destination) {
        // A null or empty list leaves the category grid untouched.
        if (typeInfos == null || typeInfos.size() == 0) {
            return;
        }
        // Fewer than six categories get one column each so they fill a single row; six or more
        // keep the column count set in the layout.
        if (typeInfos.size()<6){
            categoryGrid.setNumColumns(typeInfos.size());
        }
        JourneyTypeAdapter adapter = new JourneyTypeAdapter(getContext(), typeInfos);
        adapter.setDestination(destination);
        categoryGrid.setAdapter(adapter);
    }

    public void setHotCities(final List<Destination> hotCities) {
        // With no cities the whole hot-city section is hidden and no pager is set up.
        if (hotCities == null || hotCities.size() == 0) {
            hotCityHeader.setVisibility(GONE);
            return;
        }
        // pageCount is the index of the last page at eight cities per page: 8 cities give 7/8 = 0,
        // one page; 9 give 8/8 = 1, two pages; 17 give 16/8 = 2, three pages.
        int pageCount = (hotCities.size() - 1) / 8;
        List<ListGridView> gridList = new ArrayList<ListGridView>();
        for (int i = 0; i <= pageCount; i++) {
            // Each grid's adapter gets the full city list plus its page index i.
            JourneyCategoryGridAdapter adapter = new JourneyCategoryGridAdapter(getContext(), hotCities, i);
            ListGridView gridView = new ListGridView(getContext());
            gridView.setNumColumns(4);
            gridView.setGravity(Gravity.CENTER);
            gridView.setVerticalSpacing(DisplayUtils.dpToPx(getContext(), 8.0F));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(params);
            gridView.setAdapter(adapter);
            gridList.add(gridView);
            // With a single page the indicator is hidden; otherwise each pass adds one dot, so
            // there is one dot per page.
            if (pageCount < 1) {
                hotCityIndicator.setVisibility(GONE);
            } else {
                //底部添加一排小圆点
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DisplayUtils.dpToPx(2.0F);
                layoutParams.rightMargin = DisplayUtils.dpToPx(2.0F);
                layoutParams.height = DisplayUtils.dpToPx(8.0F);
                layoutParams.width = DisplayUtils.dpToPx(8.0F);
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.selector_hot_city_dot);
                hotCityIndicator.addView(imageView);
            }
        }
        //准备圆点完毕后，设置适配器
        final ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(gridList);
        hotCityPager.setAdapter(pagerAdapter);
        // Selects the first dot only when the pager reports more than one page, the case in which
        // dots were added.
        if (pagerAdapter.getCount() > 1) {
            // 默认选中第一个
            currentPage = 0;
            hotCityIndicator.getChildAt(currentPage).setSelected(true);
        }
        hotCityPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Turns off the dot recorded in currentPage before turning on the new one, so
                // exactly one dot stays selected.
                if (pagerAdapter.getCount() > 1) {
                    // 读取和改变索引，默认0
                    hotCityIndicator.getChildAt(currentPage).setSelected(false);
                    hotCityIndicator.getChildAt(arg0).setSelected(true);
                    currentPage = arg0;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Index of the selected indicator dot, written by setHotCities and by the page-change
     * listener.
     */
    private int currentPage;
}
