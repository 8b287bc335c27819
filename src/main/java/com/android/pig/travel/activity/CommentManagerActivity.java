/*
 * Shows three pages of CommentListView (all, not replied, replied) in a ViewPager with matching
 * tabs. A page's data loads only when that page is first shown. Only the page current at resume
 * time is registered while the activity is in the foreground. When a child activity started with
 * request code 188 returns RESULT_OK, the current page refreshes.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.view.CommentListView;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public class CommentManagerActivity extends ToolbarActivity {
    @BindView(R.id.comment_manager_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.comment_manager_tab)
    TabLayout mTabLayout;

    /**
     * Stay null until initPages runs from onInitView. onResume and onActivityResult index into
     * commentListViews, so they depend on that having happened.
     */
    ViewPagerAdapter pagerAdapter = null;
    List<CommentListView> commentListViews = null;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        ButterKnife.bind(this);
        initPages();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_manager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the page showing at resume time is registered. The same index is read again in
        // onPause to unregister it.
        commentListViews.get(mViewPager.getCurrentItem()).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        commentListViews.get(mViewPager.getCurrentItem()).unregister();
    }

    private void initPages() {
        commentListViews = new ArrayList<>();
        commentListViews.add(new CommentListView(this, CommentListView.allQueryState));
        commentListViews.add(new CommentListView(this, CommentListView.notReplyQueryState));
        commentListViews.add(new CommentListView(this, CommentListView.repliedQueryState));
        // Titles are listed in the same order as the three pages added above, so each tab labels
        // its page.
        String[] titles = new String[]{"全部评价", "未回复评价", "已回复评价"};
        pagerAdapter = new ViewPagerAdapter(commentListViews, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // The first page is loaded explicitly, because the change listener is attached afterwards
        // and is not called for the initial page.
        commentListViews.get(0).loadIfNeeded();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on each page switch; loadIfNeeded is left to decide whether that page
                // still needs data.
                commentListViews.get(position).loadIfNeeded();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 188 refreshes, and only the page that is
        // currently selected.
        if (resultCode == RESULT_OK && requestCode == 188) {
            commentListViews.get(mViewPager.getCurrentItem()).refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
