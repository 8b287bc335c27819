/*
 * Builds a journey cover as a JourneyCoverView created in code rather than inflated. On bind it
 * passes the three stored strings to that view: title to setName, author to setAddress and date to
 * setCoverUrl.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.pig.travel.view.JourneyCoverView;

public final class JourneySimpleInfoAdapter extends BaseViewCreator {
    String title;
    String author;
    String date;

    public JourneySimpleInfoAdapter(String title, String author, String date){
        this.title = title;
        this.author = author;
        this.date = date;
    }

    @Override
    public View createView(final Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        JourneyCoverView view = new JourneyCoverView(context);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View view) {
        // No lookup cache is built; bindView casts the root view itself, so it relies on
        // createView returning a JourneyCoverView.
        return null;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> array) {
        JourneyCoverView journeyCoverView = (JourneyCoverView)view;

        journeyCoverView.setName(title);
        journeyCoverView.setAddress(author);
        journeyCoverView.setCoverUrl(date);
    }
}
