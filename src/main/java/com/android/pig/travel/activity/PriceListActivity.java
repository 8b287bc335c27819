/*
 * Lists a journey's prices and lets the user open, create or delete them, filling the hooks of
 * BaseServiceListActivity. It supplies the adapter, the JourneyPricePresenter request and its
 * callback, and it loads prices for the journey id from the launching intent. Tapping a price or
 * the add button asks ItineraryManager to prepare the itinerary template, then opens the
 * journey-content editor; a long press offers deletion through DeletePriceRequester. A delete or a
 * RESULT_OK from request 221 sets priceChanged, and leaving by the back key or the toolbar reports
 * RESULT_OK to the caller only in that case.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.PriceListAdapter;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.JourneyPriceListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.manager.ItineraryManager;
import com.android.pig.travel.request.DeletePriceRequester;
import com.android.pig.travel.request.JourneyPricePresenter;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.JourneyPrice;
import com.obririx.api.business.protobuf.JourneyPriceListResponse;
import com.squareup.wire.Message;

import java.util.List;

public class PriceListActivity extends BaseServiceListActivity {

    private long journeyId;
    private int templateId;
    private PriceListAdapter priceAdapter;
    private JourneyPricePresenter priceListRequest;
    private JourneyPriceListView priceListCallback;
    /**
     * Set once a price is deleted or the editor returns OK; finishWithResult reads it to decide
     * the result code.
     */
    private boolean priceChanged;
    // Kept here: the request senders hold their listeners weakly.
    private ItineraryManager itineraryManager = new ItineraryManager();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Read before super.onInitView so the ids are in place when the base setup runs; a missing
        // journey id defaults to 0, which loadPriceList treats as nothing to load.
        journeyId = getIntent().getLongExtra("key_journey_id", 0L);
        templateId = getIntent().getIntExtra("template_id", 0);

        super.onInitView(savedInstanceState);
    }

    private void loadPriceList() {
        if (journeyId > 0) {
            priceListRequest.loadPrices(journeyId, templateId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BaseListAdapter createDataAdapter() {
        priceAdapter = new PriceListAdapter(this);
        priceAdapter.setListener(new PriceListAdapter.PriceListener() {
            @Override
            public void onPriceClick(JourneyPrice price) {
                try {
                    // A price without its own template falls back to the intent's template; any
                    // exception here, such as from a null price id, is printed and the tap does
                    // nothing.
                    int tid = (price.templateId == null) ? templateId : price.templateId;
                    fetchItinerary(journeyId, price.id.intValue(), tid, true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPriceLongClick(JourneyPrice price, int position) {
                // A long press offers deletion of this price, keeping its row position for removal
                // afterwards.
                confirmDelete(price, position);
            }
        });
        return priceAdapter;
    }

    @Override
    protected void loadData() {
        loadPriceList();
    }

    @Override
    protected BaseRequestListener createManager() {
        priceListRequest = new JourneyPricePresenter();
        return priceListRequest;
    }

    @Override
    protected CmdCallback createListener() {
        priceListCallback = new JourneyPriceListView() {

            @Override
            public void onLoaded(JourneyPriceListResponse response) {
                showMainView();
                // The whole list is replaced with the response, so a reload after editing drops
                // stale rows.
                priceAdapter.replaceAll(response.journeyPrices);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingView();
            }

            @Override
            public void onError(int code, String msg) {
                showMainView();
                ToastUtil.showToastOnUi(msg);
            }
        };
        return priceListCallback;
    }

    @Override
    protected int getTipsTextRes() {
        return R.string.price_list_tips;
    }

    @Override
    protected int getButtonTextRes() {
        return R.string.label_create_price;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_price_list_title;
    }

    @Override
    protected void onAddClicked() {
        // Creating passes price id 0 and the non-edit flag, so onSaved opens the auto-finishing
        // editor.
        fetchItinerary(journeyId, 0, templateId, false);
    }

    /**
     * The templateId parameter shadows the field, so each caller decides which template is used.
     */
    private void fetchItinerary(final long jid, final int priceId, final int templateId, final boolean isEdit) {
        ItineraryManager.TemplateCallback callback = new ItineraryManager.TemplateCallback() {
            @Override
            public void onSuccess() {
                // The loading dialog shown here is hidden again by onContentLoaded, onSaved and
                // onError.
                showLoadingDialog();
            }

            @Override
            public void onContentLoaded(long jId, int priceId, ItineraryTemplate template, List<ItineraryDataItem> itemList) {
                hideLoadingDialog();
                Navigator.openCreateJourneyContentWithData(PriceListActivity.this, jId, priceId, template, itemList);
            }

            @Override
            public void onSaved(long jId, int priceId, ItineraryTemplate template) {
                hideLoadingDialog();
                if (isEdit) {
                    Navigator.openCreateJourneyContent(PriceListActivity.this, jId, priceId, template);
                } else {
                    Navigator.openCreateJourneyContentAutoFinish(PriceListActivity.this, jId, priceId, template, true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
            }
        };

        if (isEdit) {
            itineraryManager.startEdit(templateId, jid, priceId, callback);
        } else {
            // A new itinerary always starts with price id 0.
            itineraryManager.startCreate(templateId, jid, 0, callback);
        }
    }

    private void confirmDelete(final JourneyPrice price, final int position) {
        String[] itemsList = new String[]{"删除"};
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                deletePrice(price, position);
            }
        };

        // The dialog holds a single entry, so any tap on it deletes the price.
        DialogUtils.showListDialogInContext(this, itemsList, listener).show();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback deleteCallback;

    private void deletePrice(final JourneyPrice price, final int pos) {
        DeletePriceRequester manager = new DeletePriceRequester();
        // A new requester is made for each delete; storing its listener in deleteCallback replaces
        // any earlier one.
        manager.addListener(deleteCallback = new DismissCallback() {

            @Override
            public void onAction() {
                hideLoadingDialog();
                priceChanged = true;
                // The row is removed by the position captured at long-press time, and the list is
                // marked changed without a reload.
                priceAdapter.removeItem(pos);

            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
            }
        });
        manager.requestDeletePrice(price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 221 is the editor's request code; an OK return reloads the list and marks it
            // changed.
            if (requestCode == 221) {
                priceChanged = true;
                loadPriceList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View.OnClickListener createLeftClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the toolbar's left button both leave through finishWithResult; other
        // keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return false;
    }

    private void finishWithResult() {
        // Without changes the result is left at the activity default, RESULT_CANCELED.
        if (priceChanged) {
            setResult(RESULT_OK);
        }

        finish();
    }
}
