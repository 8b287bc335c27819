/*
 * Builds the vertical header above the conversation list: a search row and a grid of pinned system
 * messages. Tapping the search row opens conversation search and records a tracking event. The
 * grid adapter is created once during construction. updateTopMessages refills that adapter and
 * resizes the grid so every item sits in one row. It hides the grid when the list is null or
 * empty. setItemClickListener passes its listener to that same adapter, so it works any time after
 * construction.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.android.pig.travel.adapter.recyclerview.ConversationTopItemAdapter;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.module.conversation.ConversationItem;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

/**
 * 消息列表的header 包括搜索框和系统置顶消息
 */
public class ConversationHeader extends LinearLayout {

    private View searchLayout;
    private RecyclerView topMessageList;
    private ConversationTopItemAdapter adapter;

    public ConversationHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        inflate(context, R.layout.conversation_header, this);
        // The header paints its own white background, so list content scrolled behind it does not
        // show through.
        setBackgroundColor(context.getResources().getColor(R.color.white));
        searchLayout = findViewById(R.id.conversation_search_layout);
        topMessageList = (RecyclerView) findViewById(R.id.system_top_message_list);

        searchLayout.setOnClickListener(view -> {
            Navigator.openConversationSearch(context);
            EventTracker.trackMessageSearchClick(context);
        });

        adapter = new ConversationTopItemAdapter(context);
        topMessageList.setAdapter(adapter);
    }

    public void updateTopMessages(List<ConversationItem> conversationItems) {
        if (conversationItems != null && conversationItems.size() > 0) {
            topMessageList.setVisibility(VISIBLE);
            // The span count equals the item count, so every item gets its own column in a single
            // row: 3 items give 3 columns. GridLayoutManager rejects a span count below 1, and the
            // size check above keeps 0 from reaching it.
            topMessageList.setLayoutManager(new GridLayoutManager(getContext(), conversationItems.size()));
            // replaceAll is called after the layout manager is set, so the new items are laid out
            // with the matching column count.
            adapter.replaceAll(conversationItems);
        } else {
            // Hiding leaves the adapter's previous items in place; they show again only after a
            // later non-empty update replaces them.
            topMessageList.setVisibility(GONE);
        }
    }

    public void setItemClickListener(ConversationTopItemAdapter.TopItemClickListener listener){
        adapter.setListener(listener);
    }
}
