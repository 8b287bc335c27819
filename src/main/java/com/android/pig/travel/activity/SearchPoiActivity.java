/*
 * Lets the user search for map addresses inside one destination and returns the picked item to the
 * caller. The search button or any editor action on the input resets the requester and asks for
 * the first page. The load-more container then asks for further pages with the same stored
 * keyword. Results come back through searchCallback, which replaces the list on the first page,
 * appends on later pages and hands the response's nextPageToken back to the requester. The
 * callback is registered in onInitView and removed in onDestroy.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.PoiSearchAdapter;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.request.MapAddressSearchRequester;
import com.android.pig.travel.callback.MapAddressListView;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreRecyclerViewContainer;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.MapAddressListResponse;
import com.obririx.api.business.protobuf.PoiPlaceType;
import com.squareup.wire.Message;

public class SearchPoiActivity extends BaseActivity {
    /**
     * Shared by the keyword search and load-more; its first-page state decides whether the
     * callback clears the list or appends to it.
     */
    private MapAddressSearchRequester poiSearcher = new MapAddressSearchRequester();
    private LoadMoreRecyclerViewContainer loadMoreContainer;
    private RecyclerView recyclerView;
    private PoiSearchAdapter adapter;
    private EditText poiSearchInput;
    /**
     * Read from the launching intent's "value" extra; its id scopes every search, so the caller
     * must supply it.
     */
    private Destination destination;
    /**
     * Last submitted keyword; load-more reuses it, so later pages follow the original query even
     * if the input text has changed since.
     */
    private String keyword;

    private MapAddressListView searchCallback = new MapAddressListView() {
        @Override
        public void onLoaded(MapAddressListResponse response) {
            hideLoadingDialog();
            // A null response or empty address list on the first page clears the list, hides it
            // and shows the empty-result error; on later pages it only stops the footer.
            if (response == null || ListUtils.isEmpty(response.addressList)) {
                //这一页没有数据
                if (poiSearcher.isFirstPage()) {
                    adapter.clear();
                    loadMoreContainer.setVisibility(View.GONE);
                    showError(ErrorInfo.emptyPoiResult);
                }
                // Reports no more data, so the footer stops offering further loads.
                loadMoreContainer.loadMoreFinish(false, false);
                return;
            }

            hideError();
            // A non-empty nextPageToken is the only sign that more pages exist.
            boolean hasMore = !TextUtils.isEmpty(response.nextPageToken);
            //更新UI
            loadMoreContainer.setVisibility(View.VISIBLE);
            if (poiSearcher.isFirstPage()) {
                adapter.clear();
            }
            adapter.addAll(response.addressList);
            loadMoreContainer.loadMoreFinish(false, hasMore);
            // The token goes back to the requester through setKeyword before the next load-more
            // call.
            poiSearcher.setKeyword(response.nextPageToken);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            // Only the first page shows a blocking dialog; later pages rely on the list footer.
            if (poiSearcher.isFirstPage()) {
                showLoadingDialogWithMessage("");
            }
        }

        @Override
        public void onError(int code, String errorMsg) {
            // First-page failures dismiss the dialog and show a toast; later-page failures put the
            // footer into its error state.
            if (poiSearcher.isFirstPage()) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMsg);
            } else {
                loadMoreContainer.loadMoreError();
            }
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        destination = (Destination) getIntent().getSerializableExtra("value");
        setContentView(R.layout.activity_poi_search);
        poiSearcher.addListener(searchCallback);

        initViews();
    }

    private void initViews() {
        loadMoreContainer = (LoadMoreRecyclerViewContainer) findViewById(R.id.load_more_container);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        adapter = new PoiSearchAdapter(this);
        adapter.setListener(new PoiSearchAdapter.PoiSearchListener() {
            @Override
            public void onPoiClick(MapAddressItem item, int index) {
                finishWithItem(item);
            }
        });
        recyclerView.setAdapter(adapter);
        poiSearchInput = (EditText) findViewById(R.id.search_area);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchKeyword();
            }
        });

        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new com.colin.library.loadmore.LoadMoreHandler() {
            @Override
            public void onLoadMore(com.colin.library.loadmore.LoadMoreContainer loadMoreContainer) {
                searchPois(keyword);
            }
        });

        poiSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                searchKeyword();
                // Returning true consumes every editor action, whichever key triggered it.
                return true;
            }
        });
    }

    private void searchKeyword() {
        // Blank input is ignored, so keyword keeps its previous value.
        if (!TextUtils.isEmpty(poiSearchInput.getText().toString())) {
            keyword = poiSearchInput.getText().toString();
            // The reset happens only for a new keyword; load-more calls go straight to searchPois
            // without it.
            poiSearcher.reset();
            searchPois(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        poiSearcher.removeListener(searchCallback);
        super.onDestroy();
    }

    private void searchPois(String keyword) {
        poiSearcher.searchAddresses(keyword,
                destination.id.longValue(),
                PoiPlaceType.PLACE_TYPE_ALL);
    }


    private void finishWithItem(MapAddressItem item) {
        Intent data = new Intent();
        // The MapAddressItem goes back under the same "value" key the caller used for the
        // destination.
        data.putExtra("value", item);
        setResult(RESULT_OK, data);
        finish();
    }
}
