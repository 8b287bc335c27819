/*
 * Shows a search screen over the user's IM conversations. On start it copies every conversation
 * from ImManager into OptionItem rows. A text watcher on the input then filters those rows by
 * display name and pushes the matches to the adapter. The full list is filled once and not
 * refreshed, while the filtered list is cleared and rebuilt on each text change. Tapping a result
 * or the cancel button closes the screen.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.adapter.recyclerview.BottomDividerDecoration;
import com.android.pig.travel.adapter.recyclerview.SearchConversationAdapter;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.module.OptionItem;
import com.android.pig.travel.util.MessageUtil;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMConversation;

import java.util.ArrayList;
import java.util.List;

public class SearchConversationActivity extends BaseActivity {

    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_history_list)
    RecyclerView recyclerView;

    /**
     * Copy of all conversations taken in onInitView: key is the peer, type is the enum ordinal,
     * and value is the display name used for matching.
     */
    private List<OptionItem> conversations = new ArrayList<>();
    /**
     * Result buffer that is reused and handed to the adapter on every text change.
     */
    private List<OptionItem> filteredConversations = new ArrayList<>();

    private SearchConversationAdapter adapter;


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_conversation);
        // Binding must come before initViews, which uses searchInput and recyclerView.
        ButterKnife.bind(this);
        initViews();

        // Loading comes after initViews, so the adapter already exists before any typing can
        // trigger a filter.
        List<TIMConversation> timConversations = ImManager.getInstance().getConversations();
        for (TIMConversation tc : timConversations) {
            OptionItem item = new OptionItem();
            item.setKey(tc.getPeer());
            // Stored as the ordinal, so the number depends on the order of the conversation type
            // enum constants.
            item.setType(tc.getType().ordinal());
            item.setValue(MessageUtil.getConversationName(tc));
            item.setIcon(MessageUtil.getConversationAvatar(tc));
            conversations.add(item);
        }
    }

    @OnClick(R.id.cancel_btn)
    void onCancleBtnClick() {
        finish();
    }


    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchConversationAdapter(this);
        adapter.setListener(new SearchConversationAdapter.OnConversationClickListener() {
            @Override
            public void onConversationClick() {
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new BottomDividerDecoration());
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first means an empty query hands the adapter an empty list, so clearing
                // the input shows no rows rather than every conversation.
                filteredConversations.clear();
                if (!TextUtils.isEmpty(s.toString())) {
                    filterConversations(s.toString());
                } else {
                    adapter.replaceAll(filteredConversations);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void filterConversations(String query) {
        for (OptionItem item : conversations) {
            // Case-sensitive substring match on the display name, and items with no name never
            // match; for example, query "Ann" matches "Annie" but not "annie".
            if (!TextUtils.isEmpty(item.getValue()) && item.getValue().contains(query))
                filteredConversations.add(item);
        }

        adapter.replaceAll(filteredConversations);
    }
}
