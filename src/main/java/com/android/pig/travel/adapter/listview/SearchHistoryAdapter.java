/*
 * Lists search recommendation sections, each row a title above a flow of tappable tags. getView
 * binds a section's title and a fresh tag adapter built from its recommendations. It then installs
 * a tag click handler that reports the tapped recommendation, the section title and the tag index
 * to the listener set through setListener.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.obririx.api.business.protobuf.SearchRecommendSection;
import com.obririx.api.business.protobuf.SearchRecommendation;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private static class SectionViewHolder {
        TextView title;
        TagFlowLayout tagContainer;
    }

    /**
     * Callback for a tag tap; tagPosition is the index within that section's recommendations.
     */
    public interface OnRecommendationClickListener {
        void onRecommendationClick(SearchRecommendation recommendation, String sectionTitle, int
            tagPosition);
    }

    /**
     * Read at tap time, so it can be set after rows are bound; while it is null, taps are ignored.
     */
    private OnRecommendationClickListener listener;

    private Context context;
    private List<SearchRecommendSection> sections;

    public SearchHistoryAdapter(Context context, List<SearchRecommendSection> sections) {
        this.context = context;
        this.sections = sections;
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
        SectionViewHolder holder;
        if (convertView == null) {
            holder = new SectionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_history_list, parent,
                false);
            // The title id comes from the design support library's resources rather than this
            // app's R class.
            holder.title = (TextView)convertView.findViewById(android.support.design.R.id.title);
            holder.tagContainer = (TagFlowLayout)convertView.findViewById(R.id.search_tag_container);
            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder)convertView.getTag();
        }

        SearchRecommendSection section = sections.get(position);
        holder.title.setText(section.title);
        // A new tag adapter is created on every bind, so a recycled row drops the tags of the
        // section it showed before.
        holder.tagContainer.setAdapter(
            new com.colin.library.flowlayout.TagAdapter<SearchRecommendation>(section.searchRecommendations) {

                @Override
                public View getView(FlowLayout parent, int position, SearchRecommendation item) {
                    // Each tag is inflated from its own text layout and shows the recommendation's
                    // name.
                    TextView v = (TextView)LayoutInflater.from(SearchHistoryAdapter.this.context).inflate(
                        R.layout.search_history_tag_text_view, parent, false);
                    v.setText(item.name);
                    return v;
                }
            });

        holder.tagContainer.a(new TagFlowLayout.c_2() {
            @Override
            public boolean a(View view, int position, FlowLayout parent) {
                if (listener != null) {
                    // Here position is the tag's index, which shadows the row position and indexes
                    // into the same section's recommendations.
                    listener.onRecommendationClick(section.searchRecommendations.get(position),
                        section.title, position);
                }
                // The handler returns false after notifying the listener, whether or not one is
                // set.
                return false;
            }
        });
        return convertView;
    }

    public void setListener(OnRecommendationClickListener listener) {
        this.listener = listener;
    }
}
