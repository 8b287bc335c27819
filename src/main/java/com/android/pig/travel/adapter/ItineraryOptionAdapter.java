/*
 * Adapter for an itinerary item's choice options. Each row is a text view showing an option title,
 * drawn with a selected or a normal background and text color depending on the option's selected
 * flag. setOptions refills the list in place and notifies observers. getItem returns null, so
 * callers read options by position.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ItineraryItemOption;

import java.util.ArrayList;
import java.util.List;

public class ItineraryOptionAdapter extends BaseAdapter {

    private Context context;

    /**
     * Public and never reassigned, so outside code can read or change it. Changes made that way
     * only appear after notifyDataSetChanged.
     */
    public List<ItineraryItemOption> options = new ArrayList<>();

    /**
     * Copies into the existing list. A null argument throws from addAll.
     */
    public void setOptions(List<ItineraryItemOption> options) {
        this.options.clear();
        this.options.addAll(options);
        notifyDataSetChanged();
    }

    public List<ItineraryItemOption> getOptions() {
        return options;
    }

    public ItineraryOptionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionTextHolder holder = null;
        if (convertView == null) {
            holder = new OptionTextHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_itinerary_multi_choice_sub_view, parent, false);
            // The layout's root is itself the TextView, so the inflated view is cast directly.
            holder.textView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (OptionTextHolder) convertView.getTag();
        }

        ItineraryItemOption item = options.get(position);
        holder.textView.setText(item.title);
        // A missing selected flag counts as not selected.
        if (item.selected != null ? item.selected : false) {
            holder.textView.setBackgroundResource(R.drawable.itinerary_item_selected);
            // Both branches set the background and the text color, so a recycled row never keeps
            // the previous option's look.
            holder.textView.setTextColor(context.getResources().getColor(R.color.tag_text_view_select_color));
        } else {
            holder.textView.setBackgroundResource(R.drawable.itinerary_item_normal);
            holder.textView.setTextColor(context.getResources().getColor(R.color.tag_text_view_normal_color));
        }
        return convertView;
    }


    private class OptionTextHolder {
        TextView textView;
    }

}
