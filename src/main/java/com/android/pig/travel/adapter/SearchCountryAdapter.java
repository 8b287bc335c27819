/*
 * Lists destination sections, each as a title above a nested grid of its destinations. The grid
 * gets a new SectionGridAdapter on every bind, which receives the section title and the source
 * string for click tracking. setSections swaps the data and redraws.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pig.travel.view.ListGridView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.DestinationSection;

import java.util.List;

public class SearchCountryAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until setSections is called, which makes the count 0.
     */
    List<DestinationSection> sections ;
    private String source;

    public SearchCountryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sections != null ? sections.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchCountryViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_country_section_view, parent, false);
            holder = new SearchCountryViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.search_section_title);
            holder.grid = (ListGridView) convertView.findViewById(R.id.search_section_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (SearchCountryViewHolder) convertView.getTag();
        }
        // The section is read by position on each bind, so a recycled row shows the section it now
        // holds.
        String title = sections.get(position).name;
        holder.title.setText(title);
        // The source is read at bind time. A setSource call after rows are bound only reaches rows
        // bound later.
        holder.grid.setAdapter(new SectionGridAdapter(context, sections.get(position).destinations ,  title , source));
        return convertView;
    }

    public void setSections(List<DestinationSection> sections) {
        // Keeps the caller's list itself, not a copy.
        this.sections = sections;
        this.notifyDataSetChanged();
    }

    public void setSource(String source){
        this.source = source;
    }


    private static class SearchCountryViewHolder {
        TextView title;
        ListGridView grid;
    }
}
