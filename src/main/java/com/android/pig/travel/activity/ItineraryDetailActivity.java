/*
 * Shows one order's itinerary, loaded by the order number from the launching intent, and lets the
 * guide who owns it mark it as a template or share it. Four request objects each get a listener
 * that is registered in onInitView and removed in onDestroy. The detail load fills the adapter and
 * the owner-only bottom bar. Sharing runs in up to three steps: fetch the itinerary data unless it
 * is already cached in a field, take the template response from DataCache or request it, then hand
 * both to ItineraryTemplates.fillTemplate. The share getters build title, link and image from the
 * loaded itinerary.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.ItineraryDetailAdapter;
import com.android.pig.travel.adapter.recyclerview.ItinerarySpacingDecoration;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.CancelTemplateHandler;
import com.android.pig.travel.request.ItineraryDetailLoader;
import com.android.pig.travel.request.ItineraryLoader;
import com.android.pig.travel.request.SetItineraryTemplateService;
import com.android.pig.travel.request.UpdateItineraryTemplateService;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.ItineraryDataView;
import com.android.pig.travel.callback.OrderItineraryView2;
import com.android.pig.travel.callback.UpdateItineraryTemplateCallback;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryData;
import com.obririx.api.business.protobuf.OrderItinerary;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.squareup.wire.Message;

public class ItineraryDetailActivity extends ShareActivity {
    private SetItineraryTemplateService setTemplateRequest = new SetItineraryTemplateService();
    /**
     * onResponse shows the loading dialog, and onAction or onError hides it. onAction sets
     * isTemplate to true and relabels the button, so the next tap on the same button sends a
     * cancel request instead.
     */
    private DismissCallback setTemplateListener = new DismissCallback() {
        @Override
        public void onAction() {
            hideLoadingDialog();
            isTemplate = true;
            updateTemplateButton(isTemplate);
            ToastUtil.showToastRes(ItineraryDetailActivity.this, R.string.toast_set_template_success);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int resultCode, String message) {
            hideLoadingDialog();
            ToastUtil.showToast(ItineraryDetailActivity.this, message);
        }
    };

    private CancelTemplateHandler cancelTemplateRequest = new CancelTemplateHandler();
    /**
     * Mirror of setTemplateListener: a successful cancel sets isTemplate back to false, so the
     * next tap sends a set request again.
     */
    private DismissCallback cancelTemplateListener = new DismissCallback() {
        @Override
        public void onAction() {
            hideLoadingDialog();
            isTemplate = false;
            updateTemplateButton(isTemplate);
            ToastUtil.showToastRes(ItineraryDetailActivity.this, R.string.toast_cancel_template_success);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int resultCode, String message) {
            hideLoadingDialog();
            ToastUtil.showToast(ItineraryDetailActivity.this, message);
        }
    };

    private ItineraryLoader itineraryDataRequest = new ItineraryLoader();
    /**
     * onLoaded stores the data in itineraryData before sharing, so later share taps skip this
     * request through fetchAndShare.
     */
    private ItineraryDataView itineraryDataListener = new ItineraryDataView() {
        @Override
        public void onLoaded(ItineraryData data) {
            hideLoadingDialog();
            itineraryData = data;
            shareItinerary(data);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int resultCode, String message) {
            hideLoadingDialog();
            ToastUtil.showToast(ItineraryDetailActivity.this, message);
        }
    };

    private ItineraryDetailLoader orderItineraryRequest = new ItineraryDetailLoader();
    /**
     * Uses the full-screen loading and error views rather than the dialog, because this request
     * supplies the whole page. onLoaded refreshes the share menu because canShare now returns
     * true.
     */
    private OrderItineraryView2 orderItineraryListener = new OrderItineraryView2() {
        @Override
        public void onLoaded(OrderItinerary itinerary) {
            orderItinerary = itinerary;
            showMainView();
            hideError();
            refreshShareMenu();
            bindItineraryDetail();
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingView();
        }

        @Override
        public void onError(int resultCode, String message) {
            showMainView();
            showNormalError(resultCode, message);
        }
    };

    private RecyclerView recyclerView;

    private ItineraryDetailAdapter itineraryAdapter;
    private TextView templateButton;
    private TextView shareButton;

    /**
     * Null until the detail request succeeds; canShare, getShareTitle and getShareImageUrl fall
     * back on the base class while it is null.
     */
    private OrderItinerary orderItinerary;
    private ItineraryData itineraryData;

    private String orderNo;
    /**
     * Starts from the server's template flag in bindItineraryDetail, then the set and cancel
     * listeners update it. The template button reads it when tapped to pick which request to send.
     */
    private boolean isTemplate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_itinerary_detail;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // getStringExtra returns null when the "order_no" extra is missing. The same value keys
        // both the detail request and the share text lookup.
        orderNo = getIntent().getStringExtra("order_no");
        // Listeners are attached before the first request is sent at the end of this method, so
        // its response has a listener to arrive at.
        setTemplateRequest.addListener(setTemplateListener);
        itineraryDataRequest.addListener(itineraryDataListener);
        orderItineraryRequest.addListener(orderItineraryListener);
        cancelTemplateRequest.addListener(cancelTemplateListener);
        initViews();
        orderItineraryRequest.loadItineraryDetail(orderNo);
    }

    @Override
    protected void onDestroy() {
        // Every listener added in onInitView is removed here, so the request objects stop calling
        // back into a destroyed activity.
        setTemplateRequest.removeListener(setTemplateListener);
        itineraryDataRequest.removeListener(itineraryDataListener);
        cancelTemplateRequest.removeListener(cancelTemplateListener);
        orderItineraryRequest.removeListener(orderItineraryListener);
        super.onDestroy();
    }

    private void initViews() {
        // tv_1 acts as the set/cancel-template toggle and tv_2 as the share button.
        templateButton = (TextView) findViewById(R.id.tv_1);
        shareButton = (TextView) findViewById(R.id.tv_2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItinerarySpacingDecoration());
        itineraryAdapter = new ItineraryDetailAdapter(this);
        recyclerView.setAdapter(itineraryAdapter);
    }

    private void updateTemplateButton(boolean template) {
        if (!template) {
            templateButton.setText(R.string.label_set_template);
        } else {
            templateButton.setText(R.string.label_cancel_template);
        }
    }

    private void bindItineraryDetail() {
        // The adapter always receives the detail items; everything after this point applies only
        // to the owning guide.
        itineraryAdapter.replaceAll(orderItinerary.itineraryDetailItems);
        // Template and edit actions are only offered to the guide who owns the itinerary
        boolean mine = UserSessionManager.getInstance().getUserId() == orderItinerary.guideId;
        templateButton.setVisibility(mine ? View.VISIBLE : View.GONE);
        if (!mine) {
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
        }
        if (mine) {
            // The wire Boolean fields can be null, and null counts as false. For example, template
            // == null gives isTemplate false, so the button shows the set-template label.
            isTemplate = orderItinerary.template != null && orderItinerary.template;
            updateTemplateButton(isTemplate);
            boolean editable = orderItinerary.editable != null && orderItinerary.editable;
            // The click handler checks isTemplate at tap time rather than bind time, so after a
            // successful set the same handler sends a cancel.
            templateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isTemplate) {
                        setTemplateRequest.requestSetTemplate(orderItinerary.id);
                    } else {
                        cancelTemplateRequest.cancelItineraryTemplate(orderItinerary.id);
                    }
                }
            });
            // For a non-owner the whole bottom bar is hidden above, so only the owner path needs
            // to decide the share button's visibility.
            shareButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            if (editable) {
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fetchAndShare();
                    }
                });
            }
        }
    }

    /**
     * If the data is not cached yet, the result arrives in itineraryDataListener.onLoaded, which
     * caches it and continues into shareItinerary.
     */
    private void fetchAndShare() {
        if (itineraryData != null) {
            shareItinerary(itineraryData);
        } else {
            itineraryDataRequest.loadItinerary(orderItinerary.id);
        }
    }

    /**
     * Uses the template response cached in DataCache when there is one. Otherwise it fetches that
     * response first and fills the template when it arrives.
     */
    private void shareItinerary(ItineraryData data) {
        UpdateItineraryTemplateResponse templateResponse = DataCache.getItineraryTemplateResponse();
        if (templateResponse != null) {
            ItineraryTemplates.fillTemplate(this, orderNo, templateResponse, data);
        } else {
            requestTemplateAndShare(data);
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private UpdateItineraryTemplateCallback templatesCallback;

    /**
     * Each call creates its own service. The callback unregisters itself on success or error, so a
     * finished service holds no listener. The typed onResponse hides the dialog and fills the
     * template with the captured data and this screen's orderNo.
     */
    private void requestTemplateAndShare(final ItineraryData data) {
        final UpdateItineraryTemplateService service = new UpdateItineraryTemplateService();
        service.addListener(templatesCallback = new UpdateItineraryTemplateCallback() {
            @Override
            public void onResponse(UpdateItineraryTemplateResponse response) {
                service.removeListener(this);
                hideLoadingDialog();
                service.removeListener(this);
                ItineraryTemplates.fillTemplate(ItineraryDetailActivity.this, orderNo, response, data);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialog();
            }

            @Override
            public void onError(int resultCode, String message) {
                service.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToast(ItineraryDetailActivity.this, message);
            }
        });
        service.requestUpdateItineraryTemplate("");
    }

    @Override
    public String getShareDescription() {
        return getResources().getString(R.string.itinerary_share_desc);
    }

    @Override
    public boolean canShare() {
        return orderItinerary != null;
    }

    @Override
    public String getShareTitle() {
        return orderItinerary != null ? orderItinerary.name : super.getShareTitle();
    }

    @Override
    public String getShareUrl() {
        // The share URL is the text stored under orderNo, which ItineraryTemplates.fillTemplate
        // receives the same key for. getShareLink returns this same value.
        return ItineraryTemplates.getTextByKey(orderNo);
    }

    @Override
    public String getShareLink() {
        return getShareUrl();
    }

    @Override
    public String getShareImageUrl() {
        String url;
        if (orderItinerary != null) {
            // Asks for the icon at a square pixel size taken from the share-image dimension, so
            // width and height are equal.
            final int size = getResources().getDimensionPixelSize(R.dimen.item_order_share_image_size);
            url = ImageUtils.buildImageUrl(orderItinerary.icon, size, size);
        } else {
            url = super.getShareImageUrl();
        }
        return url;
    }

    @Override
    public Bitmap getShareImage() {
        // Returning null leaves sharing to rely on getShareImageUrl for the picture.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from that screen closes this one; any other result or request code is
        // left to the superclass.
        if (resultCode == RESULT_OK) {
            // 208: request code of the create-itinerary screen
            if (requestCode == 208) {
                finish();
            }
        }
    }
}
