/*
 * Runs a destination search screen: a text box, a clear button, a cancel button and a list of
 * server recommendations topped by recent searches. Typed keywords, recommendation names and
 * history tags all go through searchDestination. It sends a keyword request and, when the reply
 * arrives, opens a detail page, a destination URL or a keyword results page, then finishes.
 * Recommendations load once from the shared presenter, whose listener is added in onInitView and
 * removed in onDestroy. Only typed keywords are saved as recent searches.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pig.travel.adapter.listview.SearchHistoryAdapter;
import com.android.pig.travel.request.DestinationSearchRequester;
import com.android.pig.travel.request.RecommendSearchPresenter;
import com.android.pig.travel.callback.DestinationSelectCallback;
import com.android.pig.travel.callback.SearchRecommendView;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.SearchHistoryHeader;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.SearchRecommendData;
import com.obririx.api.business.protobuf.SearchRecommendation;
import com.squareup.wire.Message;

import java.util.List;

public class NewSearchActivity extends BaseActivity {

    private ListView historyList;
    private EditText searchInput;
    private ImageButton clearButton;
    private TextView cancelButton;
    private SearchHistoryHeader historyHeader;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_new);
        initViews();

        RecommendSearchPresenter.getInstance().addListener(recommendCallback);
        RecommendSearchPresenter.getInstance().loadRecommendSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RecommendSearchPresenter.getInstance().removeListener(recommendCallback);
    }

    private void initViews() {
        historyList = (ListView) findViewById(R.id.search_history_list);
        clearButton = (ImageButton) findViewById(R.id.delete_content_btn);

        searchInput = (EditText) findViewById(R.id.search_area);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action with non-empty text saves the text as a recent search,
                // searches it and tracks it. Returning true consumes the action even when the box
                // is empty.
                if (!TextUtils.isEmpty(v.getText())) {
                    String keyword = v.getText().toString();
                    DataCache.saveRecentSearch(keyword);
                    searchDestination(keyword);
                    EventTracker.trackManualSearch(NewSearchActivity.this, keyword);
                }
                return true;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box holds text. Tapping it empties the
                // box, which hides the button again through this watcher.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a fresh adapter from the recommendation sections each time data loads. A
     * recommendation with an actionUrl opens that URI, and one without runs a keyword search on
     * its name. Both cases are tracked with the section, name and position.
     */
    private void showRecommendations(SearchRecommendData searchRecommendData) {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, searchRecommendData.searchRecommendationSections);
        adapter.setListener(new SearchHistoryAdapter.OnRecommendationClickListener() {
            @Override
            public void onRecommendationClick(SearchRecommendation recommendation, String section, int position) {
                if (!TextUtils.isEmpty(recommendation.actionUrl)) {
                    UriRouter.openUri(context, recommendation.actionUrl);
                } else {
                    searchDestination(recommendation.name);
                }
                EventTracker.trackFixedSearchClick(context, section, recommendation.name, String.valueOf(position));
            }
        });
        historyList.setAdapter(adapter);

        List<String> recentSearches = DataCache.getRecentSearches();
        // The history header is added only when recent searches exist. Clearing it removes the
        // header from the list. Tapping a tag searches it and is tracked under the history label.
        if (recentSearches != null && recentSearches.size() > 0) {
            historyHeader = new SearchHistoryHeader(this);
            historyHeader.setHistoryTags(recentSearches);
            historyHeader.setOnClearListener(new SearchHistoryHeader.OnClearListener() {
                @Override
                public void onClear() {
                    historyList.removeHeaderView(historyHeader);
                }
            });
            historyHeader.setOnTagClickListener(new SearchHistoryHeader.OnTagClickListener() {
                @Override
                public void onTagClick(String tag, int position) {
                    searchDestination(tag);
                    EventTracker.trackFixedSearchClick(context, "历史记录", tag, String.valueOf(position));
                }
            });
            historyList.addHeaderView(historyHeader);
        }
    }

    private void openPage(String keyword) {
        Navigator.openDestinationSearch(context, keyword);
    }

    // Kept here: the request senders hold their listeners weakly.
    private DestinationSelectCallback searchCallback;

    /**
     * Creates a new requester for every search and registers the callback before the request is
     * sent, so the reply has a listener to reach. Each search replaces searchCallback, so this
     * activity keeps a reference only to the latest callback.
     */
    private void searchDestination(final String keyword) {
        DestinationSearchRequester requester = new DestinationSearchRequester();
        requester.addListener(searchCallback = new DestinationSelectCallback() {
            // This overload receives the found destination. The Cmd overload below only shows the
            // loading dialog.
            @Override
            public void onResponse(Destination destination) {
                hideLoadingDialog();
                // A null destination falls back to the keyword results page. A destination whose
                // hasDetail is true opens its detail page. One whose hasDetail is false or null
                // opens the URL built from nameCn and id. The screen finishes in all three cases.
                if (destination == null) {
                    openPage(keyword);
                } else {
                    if (destination.hasDetail != null && destination.hasDetail) {
                        Navigator.openDestinationDetail(NewSearchActivity.this, destination);
                    } else {
                        UriRouter.openUri(NewSearchActivity.this,
                                UriRouter.buildDestinationUrl(destination.nameCn, destination.id));
                    }
                }
                finish();
            }

            @Override
            public void onResponse(Cmd cmd, Message response) {
                showLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                // On error the screen stays open, so the user can change the keyword and try
                // again.
                ToastUtil.showToastOnUi(errorMessage);
            }
        });
        requester.requestByKeyword(keyword);
    }

    /**
     * Only onLoaded acts. If recommendations never load, the list shows neither recommendations
     * nor the history header.
     */
    private SearchRecommendView recommendCallback = new SearchRecommendView() {
        @Override
        public void onLoaded(SearchRecommendData response) {
            showRecommendations(response);
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {

        }

        @Override
        public void onError(int errorCode, String errorMessage) {

        }
    };
}
