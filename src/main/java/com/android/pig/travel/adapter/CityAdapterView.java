/*
 * Shows a destination's Chinese and English names in one row, and opens the destination's action
 * URL when the row is tapped. All data comes from the Destination passed to the constructor, and
 * UriRouter handles the navigation.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;

public class CityAdapterView extends BaseViewCreator {

    private Destination destination;

    public CityAdapterView(Destination destination) {
        this.destination = destination;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {


        return inflater.inflate(R.layout.city_item_view, parent, false);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        // Both text views are kept under their own ids, so bindView can fetch them from the
        // holder.
        SparseArray<View> viewHolder = new SparseArray<>();
        viewHolder.put(R.id.city_name, convertView.findViewById(R.id.city_name));
        viewHolder.put(R.id.city_name_en, convertView.findViewById(R.id.city_name_en));
        return viewHolder;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> holder) {
        TextView cnName = (TextView) holder.get(R.id.city_name);
        TextView cityName = (TextView) holder.get(R.id.city_name_en);
        cnName.setText(destination.nameCn);
        cityName.setText(destination.nameEn);
        // The listener is attached again on every bind, so a recycled row opens the destination
        // bound last rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openUri(context, destination.actionUrl);
            }
        });
    }
}
