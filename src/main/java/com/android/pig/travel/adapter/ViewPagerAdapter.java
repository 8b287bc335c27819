/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the view itself, added
 * to the container when instantiated and removed when destroyed. Titles are optional and fall back
 * to an empty string.
 */
package com.android.pig.travel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private String[] titles;
    private List<? extends View> views = null;

    public ViewPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    public ViewPagerAdapter(List<? extends View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing or too few titles give an empty string. With 2 titles, position 2 returns "".
        if(titles == null || titles.length <= position){
            return "";
        }
        return titles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return view == object;
    }
}
