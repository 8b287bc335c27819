/*
 * Shows the user's recent searches as a row of tappable tags under a title, with a delete icon.
 * The delete icon opens a confirmation dialog; confirming clears the stored recent searches
 * through DataCache and then calls the OnClearListener, if one is set. setHistoryTags fills the
 * tag layout from a list, and a tap on a tag reports that list's entry and its index to the
 * OnTagClickListener. Both listeners are read when the event fires, so they may be set before or
 * after the tags.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DialogUtils;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchHistoryHeader extends FrameLayout {

    private ImageView deleteButton;
    private OnClearListener clearListener;
    private OnTagClickListener tagClickListener;
    private TextView titleView;
    private TagFlowLayout tagContainer;

    public SearchHistoryHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // AbsListView.LayoutParams with full width and content height, so the header can be placed
        // inside a list view.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        inflate(context, R.layout.search_history_list, this);
        // The title id comes from the support design library's R class rather than the app's, so
        // the inflated layout has to use that id.
        titleView = (TextView) findViewById(android.support.design.R.id.title);
        deleteButton = (ImageView) findViewById(R.id.btn_delete);
        tagContainer = (TagFlowLayout) findViewById(R.id.search_tag_container);
        titleView.setText("历史记录");
        deleteButton.setVisibility(VISIBLE);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(getContext().getString(R.string.tips), "确定清除历史搜索吗?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cache is cleared before the listener runs, so a listener
                                // that reloads history sees the emptied state.
                                DataCache.clearRecentSearches();
                                if (clearListener != null) {
                                    clearListener.onClear();
                                }
                            }
                        }).show();
            }
        });
    }

    public void setHistoryTags(final List<String> tags) {
        // A null or empty list returns without touching the layout, so tags from an earlier call
        // stay visible.
        if (tags != null && tags.size() > 0) {
            tagContainer.setAdapter(new com.colin.library.flowlayout.TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, final String s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout
                            .search_history_tag_text_view, parent, false);
                    tv.setText(s);
                    return tv;
                }
            });
            tagContainer.a(new TagFlowLayout.c_2() {
                @Override
                public boolean a(View view, int position, FlowLayout parent) {
                    if (tagClickListener != null) {
                        // position indexes the same list the adapter was built from, so
                        // tags.get(position) is the text of the tapped tag.
                        tagClickListener.onTagClick(tags.get(position), position);
                    }
                    return false;
                }
            });
        }
    }

    public void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag, int position);
    }

    public interface OnClearListener {
        void onClear();
    }
}
