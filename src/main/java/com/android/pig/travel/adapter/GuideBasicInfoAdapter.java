/*
 * Lists a guide's basic info as key and value rows inside one container, building the rows fresh
 * on every bind from info.guideInfoObject.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GuideBasicInfo;

public final class GuideBasicInfoAdapter extends BaseViewCreator {

    GuideBasicInfo info;

    public GuideBasicInfoAdapter(GuideBasicInfo info) {
        this.info = info;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.adapter_guide_basic_info, container, false);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.container, convertView.findViewById(R.id.container));
        return views;
    }

    @Override
    public void bindView(Context context, View convertView, SparseArray<View> views) {
        LinearLayout head = (LinearLayout) views.get(R.id.container);
        // Clearing first keeps a reused view from accumulating rows from earlier binds.
        head.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        // An empty list leaves the container with no rows.
        for (int i = 0; i < info.guideInfoObject.size(); i++) {
            // Inflating with a null parent drops the item root's XML layout parameters, and
            // addView then gives the row the container's defaults.
            View item = inflater.inflate(R.layout.basic_info_item, null);
            TextView title = (TextView) item.findViewById(android.support.design.R.id.title);
            TextView content = (TextView) item.findViewById(R.id.content);


            // Each row's title is the entry key and its content the entry value, in list order.
            title.setText(info.guideInfoObject.get(i).key);
            content.setText(info.guideInfoObject.get(i).value);
            head.addView(item);
        }

    }
}
