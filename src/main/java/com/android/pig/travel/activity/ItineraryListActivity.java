/*
 * Lists itinerary templates page by page, with a header button for creating a new itinerary from a
 * chosen template. The base recycler screen gets its loader from createManager and its callbacks
 * from createListener, and onLoadMore asks for the next page. Each loaded page is appended to
 * loadedItineraries, and the adapter is then given a copy of the whole list. Tapping an item
 * fetches its itinerary data and shares it through a template response, taken from DataCache or
 * requested. The header's chooser opens the create-itinerary screen with request code 208, and a
 * successful return finishes this screen with RESULT_OK.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.ItineraryListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.request.ItineraryLoader;
import com.android.pig.travel.request.ItineraryTemplateListLoader;
import com.android.pig.travel.request.UpdateItineraryTemplateService;
import com.android.pig.travel.callback.ItineraryDataView;
import com.android.pig.travel.callback.ItineraryListView;
import com.android.pig.travel.callback.UpdateItineraryTemplateCallback;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.ActionSheetDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryData;
import com.obririx.api.business.protobuf.ItineraryListResponse;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.OrderItinerary;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class ItineraryListActivity extends BaseRecyclerActivity {
    /**
     * Created in createManager; onLoadMore dereferences it, so createManager must have run before
     * the first page is requested.
     */
    private ItineraryTemplateListLoader listRequest;
    private ItineraryListView listListener;

    private ItineraryLoader itineraryDataRequest = new ItineraryLoader();
    private ItineraryDataView itineraryDataListener = new ItineraryDataView() {
        @Override
        public void onLoaded(ItineraryData data) {
            hideLoadingDialog();
            shareItinerary(data);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int resultCode, String message) {
            hideLoadingDialog();
            ToastUtil.showToast(ItineraryListActivity.this, message);
        }
    };

    private ItineraryListAdapter itineraryAdapter;
    /**
     * Accumulates every page received since the loader was created; the adapter only ever gets
     * copies of it.
     */
    private final List<OrderItinerary> loadedItineraries = new ArrayList<>();

    private String orderNo;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        itineraryDataRequest.addListener(itineraryDataListener);
        orderNo = getIntent().getStringExtra("order_no");
        setTitleRes(R.string.activity_itinerary_template_title_title);
        // The header is added before the first page is requested, so it sits above the items when
        // they arrive.
        getAdapter().addHeaderView(createHeaderView());
        onLoadMore();
    }

    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    protected void onDestroy() {
        itineraryDataRequest.removeListener(itineraryDataListener);
        super.onDestroy();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        itineraryAdapter = new ItineraryListAdapter(this);
        itineraryAdapter.setListener(new ItineraryListAdapter.OnItineraryClickListener() {
            @Override
            public void onItemClick(int position, OrderItinerary itinerary) {
                // Only the id is sent here; itineraryDataListener.onLoaded then shares the fetched
                // data.
                itineraryDataRequest.loadItinerary(itinerary.id);
            }
        });
        return itineraryAdapter;
    }

    @Override
    protected void onLoadMore() {
        listRequest.loadItineraryTemplates();
    }

    @Override
    protected BaseRequestListener createManager() {
        listRequest = new ItineraryTemplateListLoader();
        // Clearing the list whenever a new loader is made keeps pages from an earlier loader out
        // of the new listing.
        loadedItineraries.clear();
        return listRequest;
    }

    @Override
    protected CmdCallback createListener() {
        listListener = new ItineraryListView() {
            @Override
            public void onLoaded(ItineraryListResponse result) {
                showMainView();
                hideError();
                if (result != null) {
                    // hasNext from the response tells the load-more container whether another page
                    // can be requested.
                    getLoadMoreContainer().loadMoreFinish(false, result.hasNext);
                    loadedItineraries.addAll(result.itineraryList);
                    // Replaces the adapter's items with everything loaded so far. For example, a
                    // first page of 10 and a second page of 5 give the adapter 15 items.
                    itineraryAdapter.replaceAll(new ArrayList<>(loadedItineraries));
                    refreshAdapter();
                }
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                // Only a first-page request (page index 1) covers the screen with the loading
                // view; later pages load under the existing list.
                if (listRequest.getPageIndex() == 1) showLoadingView();
            }

            @Override
            public void onError(int resultCode, String message) {
                // A failed first page shows the error screen. A failed later page only marks
                // load-more as failed, so items already shown stay visible.
                if (listRequest.getPageIndex() == 1) showNormalError(resultCode, message);
                else getLoadMoreContainer().loadMoreError();
            }
        };
        return listListener;
    }

    /**
     * Without a cached response, it requests one with showDialog true and no data, so the callback
     * opens the chooser and shares nothing.
     */
    private void showTemplateChooser(final String orderNo) {
        UpdateItineraryTemplateResponse templateResponse = DataCache.getItineraryTemplateResponse();
        if (templateResponse != null) {
            showTemplateDialog(templateResponse, orderNo);
        } else {
            requestTemplates(true, null);
        }
    }

    /**
     * Adds one action-sheet button per template name in list order. Each listener captures its own
     * position, so a tap opens the template at that index.
     */
    private void showTemplateDialog(final UpdateItineraryTemplateResponse response,
                                    final String orderNo) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < response.itineraryTemplates.size(); i++) {
            texts.add(response.itineraryTemplates.get(i).name);
        }
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            dialog.addButton(texts.get(i), 0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    final ItineraryTemplate template = response.itineraryTemplates.get(position);
                    openItineraryTemplate(template, orderNo);
                }
            });
        }
        dialog.show();
    }

    // Kept here: the request senders hold their listeners weakly.
    private UpdateItineraryTemplateCallback templatesCallback;

    /**
     * Serves two callers. The chooser passes showDialog true with null data, and sharing passes
     * false with the data, so one response can open the dialog, fill the share template, or both.
     * The callback unregisters itself on success or error.
     */
    private void requestTemplates(final boolean showDialog, final ItineraryData data) {
        final UpdateItineraryTemplateService service = new UpdateItineraryTemplateService();
        service.addListener(templatesCallback = new UpdateItineraryTemplateCallback() {
            @Override
            public void onResponse(UpdateItineraryTemplateResponse response) {
                service.removeListener(this);
                hideLoadingDialog();
                service.removeListener(this);
                // Uses the orderNo field; the chooser path is only reached with that same value.
                if (showDialog) showTemplateDialog(response, orderNo);
                if (data != null)
                    ItineraryTemplates.fillTemplate(ItineraryListActivity.this, orderNo, response, data);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialog();
            }

            @Override
            public void onError(int resultCode, String message) {
                service.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToast(ItineraryListActivity.this, message);
            }
        });
        service.requestUpdateItineraryTemplate("");
    }

    private void openItineraryTemplate(ItineraryTemplate template, String orderNo) {
        // 208: request code of the create-itinerary screen
        Navigator.openCreateItinerary(this, template, orderNo, 208);
    }

    /**
     * Same cache-or-request order as the chooser, but asks requestTemplates only to fill the share
     * template.
     */
    private void shareItinerary(ItineraryData data) {
        UpdateItineraryTemplateResponse templateResponse = DataCache.getItineraryTemplateResponse();
        if (templateResponse != null) {
            ItineraryTemplates.fillTemplate(this, orderNo, templateResponse, data);
        } else {
            requestTemplates(false, data);
        }
    }

    private View createHeaderView() {
        // Inflated with the recycler view as parent for layout parameters but not attached to it;
        // addHeaderView attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_create_itinerary_header,
                getRecyclerView(), false);
        view.findViewById(R.id.btn_create_itinerary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTemplateChooser(orderNo);
            }
        });
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 208) {
                // Passes RESULT_OK on before finishing, so whichever screen started this one also
                // sees a successful creation.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
