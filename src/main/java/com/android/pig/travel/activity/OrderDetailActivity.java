/*
 * Shows one travel order and lets the current user act on it, as either the tourist or the order's
 * guide. Loading starts in onInitView through OrderDetailPresenter; onLoaded hands the order to
 * bindOrder, which stores it in the order field, works out isGuider and canModifyPrice, and fills
 * each section of the screen. bindOrder also asks AppItineraryLoader for the trip plan, and
 * itineraryCallback renders it into the trip list. Operation buttons carry OrderOperation tags
 * from OrderOperationFactory, and a click passes them a parameter map. Screens opened from here
 * report back through onActivityResult request codes, and most of those reload the order. The
 * singleton presenters' listeners are added in onResume and removed in onStop, so their results
 * only arrive while the screen is in the foreground.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.ChangeTotalPriceView;
import com.android.pig.travel.callback.GetChargeCallback;
import com.android.pig.travel.callback.ItineraryView;
import com.android.pig.travel.callback.OrderSubmitView;
import com.android.pig.travel.callback.StringView;
import com.android.pig.travel.manager.GroupInfoManager;
import com.android.pig.travel.manager.OrderOperationFactory;
import com.android.pig.travel.manager.TripDetailListBuilder;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.ResetEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.monitor.event.ShareEvent;
import com.android.pig.travel.module.MenuItem;
import com.android.pig.travel.module.OrderOperation;
import com.android.pig.travel.request.AppItineraryLoader;
import com.android.pig.travel.request.ChangeOrderPresenter;
import com.android.pig.travel.request.ChargeInfoHandler;
import com.android.pig.travel.request.OrderDetailPresenter;
import com.android.pig.travel.request.OrderStatePresenter;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.ContactGuideView;
import com.android.pig.travel.view.JourneyCoverView;
import com.android.pig.travel.view.OrderDetailShareCarView;
import com.android.pig.travel.view.OrderItineraryView;
import com.android.pig.travel.view.ProcessView;
import com.android.pig.travel.view.ReceiverInfoView;
import com.android.pig.travel.view.RemarkItemView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ChangeTotalPriceRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetChargeRequest;
import com.obririx.api.business.protobuf.GetChargeResponse;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.Itinerary;
import com.obririx.api.business.protobuf.ItineraryRequest;
import com.obririx.api.business.protobuf.ItineraryState;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderShareInfo;
import com.obririx.api.business.protobuf.OrderShareInfoState;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.OrderType;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OrderSubmitView, so orderPresenter calls onResponse, onLoaded and onError below while
 * a detail request is in flight or finished.
 */
public class OrderDetailActivity extends ToolbarActivity implements OrderSubmitView {
    @BindView(R.id.journey_cover_v)
    JourneyCoverView journeyCoverV;

    @BindView(R.id.journey_state_v)
    TextView journeyStateV;

    @BindView(R.id.tv_order_no)
    TextView orderNoView;

    @BindView(R.id.price_info_v)
    TextView priceInfoV;

    @BindView(R.id.total_price_v)
    TextView totalPriceV;

    @BindView(R.id.order_process_v)
    ProcessView orderProcessView;

    @BindView(R.id.ic_refresh)
    View refreshBtn;

    @BindView(R.id.refund_rule_v)
    TextView refundRuleV;

    @BindView(R.id.coupon_zone)
    View couponZone;

    @BindView(R.id.coupon_money_view)
    TextView couponMoneyView;

    @BindView(R.id.cash_pay_zone)
    View remainMoneyView;

    @BindView(R.id.deposit_view)
    View depositView;

    @BindView(R.id.cal_money_view)
    TextView calMoneyView;

    @BindView(R.id.cash_pay_count)
    TextView cashPay;

    @BindView(R.id.cash_pay_ic_help)
    ImageView iconHelp;

    @BindView(R.id.btn_zone)
    View btnZone;

    @BindView(R.id.order_detail_state_tips_tv)
    TextView orderStateTipsTV;

    @BindView(R.id.contact_view)
    ContactGuideView contactView;

    @BindView(R.id.trip_list_layout)
    LinearLayout mTripListLayout;

    @BindView(R.id.order_detail_contract)
    TextView contractView;

    @BindView(R.id.tv_3side_agreement)
    TextView threeSideView;

    @BindView(R.id.share_order_link_user_view)
    OrderDetailShareCarView mOrderShareDetailView;

    @BindView(R.id.order_detail_receiver_view)
    ReceiverInfoView mReceiverInfoView;

    @BindView(R.id.order_detail_remark_view)
    RemarkItemView remarkView;

    @BindView(R.id.order_detail_itinerary_view)
    OrderItineraryView mOrderItineraryView;

    @BindView(R.id.fee_zone)
    View feeZone;

    @BindView(R.id.fee_money_view)
    TextView feeView;

    /**
     * Rebuilt on every itinerary result, because bindItinerary clears the trip list layout and
     * renders it again.
     */
    private TripDetailListBuilder itineraryListController;

    /**
     * Owned by this screen alone: its listener is added in onInitView and removed only in
     * onDestroy, unlike the shared presenters that are attached in onResume and detached in
     * onStop.
     */
    private OrderDetailPresenter orderPresenter = new OrderDetailPresenter();

    /**
     * Latest order shown on screen; null until the first successful load. Click handlers and
     * callbacks read it when they run, so they always see the newest bound order.
     */
    private Order order;
    /**
     * Set by bindOrder, which must run before bindPriceInfo; true only for the guide while the
     * order is PAYING, CONFIRMING or GUIDE_QUICK_ORDER.
     */
    private boolean canModifyPrice = false;
    /**
     * Stays null until initOperationButtons runs in onInitView. bindOrderStatus and orderStateCallback
     * read it, so it must be filled before the first order arrives.
     */
    private TextView[] payButtons = null;

    /**
     * True when the order's guider id equals the logged-in user's id; it picks guide or tourist
     * wording, contacts and editing rights.
     */
    private boolean isGuider = false;

    /**
     * Formatted refund amount passed to operations as refund_price; it stays empty, or keeps the
     * last value, when the order carries no refund price.
     */
    private String refundPrice = "";
    /**
     * Journey name plus the tourist-count and date text, built in bindJourneyInfo and sent to
     * operations as journey_share_desc.
     */
    private String shareDesc = "";

    /**
     * Receives trip-plan results: onResponse switches to the loading view, and onLoaded or onError
     * switch back to the main view.
     */
    private ItineraryView itineraryCallback = new ItineraryView() {
        @Override
        public void onLoaded(ItineraryRequest param, Itinerary result) {
            showMainView();
            // bindItinerary reads the order field and isGuider, so it relies on bindOrder having
            // run for the current order.
            bindItinerary(result);
        }

        @Override
        public void onResponse(Cmd cmd, Message result) {
            showLoadingView();
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            showMainView();
        }
    };

    /**
     * Handles price-change and order-state results from the shared ChangeOrderPresenter.
     */
    private ChangeTotalPriceView orderStateCallback = new ChangeTotalPriceView() {
        @Override
        public void onOrderStateChanged(String orderNo, OrderState state) {
            hideLoadingDialog();
            // A finished order moves straight to the comment screen, using journey data from the
            // order field. Every other state reloads the detail, but only once the buttons exist
            // and an order is already bound.
            if (state == OrderState.FINISH) {
                Navigator.openComment(OrderDetailActivity.this, orderNo, order.journey.imgUrl, order.journey.name, order.journey.address, order.hasActivity);
            } else {
                if (payButtons != null && order != null) {
                    orderPresenter.loadOrderDetail(getOrderNo());
                }
            }
        }

        @Override
        public void onChangeTotalPrice(ChangeTotalPriceRequest param, ChangeTotalPriceResponse result) {
            hideLoadingDialog();
            if (order != null && result != null) {
                Order.Builder builder = order.newBuilder();
                if (result.totalPrice != null) {
                    builder.totalPrice(result.totalPrice);
                }
                if (result.deposit != null) {
                    builder.deposit(result.deposit);
                }
                if (!TextUtils.isEmpty(result.channelFeeStr)) {
                    builder.channelFeeStr(result.channelFeeStr);
                }
                // bindOrder also stores the copy in the order field and requests the itinerary
                // again.
                bindOrder(builder.build());
            }
            // Runs after the rebind and overrides its fee display: a response without fee text
            // hides the fee zone even if the merged order kept an older fee string.
            if (result != null && !TextUtils.isEmpty(result.channelFeeStr)) {
                feeZone.setVisibility(View.VISIBLE);
                feeView.setText(result.channelFeeStr);
            } else {
                feeZone.setVisibility(View.GONE);
            }
            // The dismiss listener is empty, so closing the success dialog changes nothing else.
            DialogUtils.showMessageDialogWithDismiss(getString(R.string.order_tips), getString(R.string.modify_order_succ), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            }).show();
        }

        @Override
        public void onResponse(Cmd cmd, Message result) {
            showMainView();
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            hideLoadingDialog();
            ToastUtil.showToast(context, errorDesc);
        }
    };

    /**
     * When the server returns charge info, it is forwarded to a payment activity in the app's
     * wxapi sub-package with request code 170.
     */
    private GetChargeCallback paymentCallback = new GetChargeCallback() {
        @Override
        public void onResponse(GetChargeRequest request, GetChargeResponse result) {
            hideLoadingDialog();
            Intent intent = new Intent();
            String packageName = getPackageName();
            // The class name is built from the running package name, so the intent stays explicit
            // whatever the application id is.
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result.chargeInfo);
            startActivityForResult(intent, 170);
        }

        @Override
        public void onResponse(Cmd cmd, Message result) {
            showMainView();
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            hideLoadingDialog();
            ToastUtil.showToast(context, errorDesc);
        }
    };

    /**
     * Shows server-supplied text from OrderStatePresenter in a dialog; an empty string only closes
     * the loading dialog.
     */
    private StringView messageCallback = new StringView() {
        @Override
        public void onLoaded(String param) {
            hideLoadingDialog();
            if (!TextUtils.isEmpty(param)) {
                DialogUtils.showMessageDialog(getString(R.string.order_tips), param).show();
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message result) {
            showMainView();
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            hideLoadingDialog();
            ToastUtil.showToast(OrderDetailActivity.this, errorDesc);
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        ButterKnife.bind(this);
        orderPresenter.addListener(this);
        orderPresenter.loadOrderDetail(getOrderNo());
        AppItineraryLoader.getInstance().addListener(itineraryCallback);

        setToolbarTitle("订单详情");

        // Must run before any order is bound, because bindOrderStatus loops over payButtons.
        initOperationButtons();

        // For inline price edits: the IME Done action sends the typed price straight to the
        // server.
        totalPriceV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    totalPriceV.clearFocus();
                    String priceStr = totalPriceV.getText().toString();
                    // Float.MIN_VALUE is treated as the unparseable marker. Only prices above 0.1
                    // are sent: "12.5" becomes changePrice(orderNo, 12.5), while "0.05" or "abc"
                    // send nothing.
                    float price = TextFormatUtil.parseFloatSafe(priceStr);
                    if (price != Float.MIN_VALUE && price > 0.1f) {
                        hideKeyboard(totalPriceV.getWindowToken());
                        ChangeOrderPresenter.getInstance().changePrice(getOrderNo(), price);
                    }
                }
                // Returning true for every action consumes it, so the default editor action
                // handling never runs.
                return true;
            }
        });
    }

    private void initOperationButtons() {
        // Operation slots are filled in this array order, so operations[0] lands on opera_btn_2
        // and operations[1] on opera_btn_1.
        int[] ids = {R.id.opera_btn_2, R.id.opera_btn_1, R.id.opera_btn_3};
        payButtons = new TextView[ids.length];

        for (int i = 0, N = ids.length; i < N; ++i) {
            payButtons[i] = (TextView) findViewById(ids[i]);
            payButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = v.getTag();
                    // The tag is set in bindOrderStatus. Buttons clicked before an order is bound,
                    // or holding no operation, do nothing.
                    if (obj != null && obj instanceof OrderOperation && order != null) {
                        Map<String, String> params = new ArrayMap<>();
                        params.put("journey_cover_img", order.journey.imgUrl);
                        params.put("journey_name", order.journey.name);
                        params.put("journey_dest_name", order.journey.address);
                        params.put("refund_price", refundPrice);
                        params.put("order_left_time", order.departureTime);
                        params.put("order_has_activity", order.hasActivity.toString());
                        params.put("order_activity_url", order.activityUrl);
                        params.put("key_order_tips", order.tips);
                        params.put("url_paid_by_other", order.urlPaidByOther);
                        params.put("journey_share_desc", shareDesc);
                        params.put("other_reception_name", order.receiver);
                        params.put("other_reception_reason", order.reason);
                        params.put("price", order.totalPrice.toString());
                        params.put("deposit", order.deposit.toString());
                        // Becomes the string "true" only when the itinerary state is UNCOMPLETED;
                        // null or any other state gives "false".
                        params.put("itinerary_must_fill", "" + (order.itineraryState != null && order.itineraryState == ItineraryState.UNCOMPLETED));

                        // if guide quick order, send group id or user id
                        if (order.orderState == OrderState.GUIDE_QUICK_ORDER) {
                            // A group id takes priority over the user id, and at most one of them
                            // is sent.
                            if (!TextUtils.isEmpty(order.groupId)) {
                                params.put("order_group_id", order.groupId);
                            } else if (order.user != null) {
                                params.put("user_id", String.valueOf(order.user.id));
                            }
                        }

                        ((OrderOperation) obj).performOperation(getOrderNo(), order.orderState, params);
                    }
                }
            });
        }
    }

    @OnClick(R.id.ic_refresh)
    public void refreshOrder(View view) {
        orderPresenter.loadOrderDetail(getOrderNo());
    }

    @OnClick(R.id.total_price_v)
    public void modifyPrice(View view) {
        if (canModifyPrice) {
            Navigator.openBrowserUrl(this, String.valueOf(order.journey.type), TextFormatUtil.formatFloat(order.totalPrice));
        }
    }

    /**
     * Applies a price returned from another screen. Unlike the inline editor, any parsed value
     * above 0 is accepted, so "0.05" is sent here.
     */
    private void updateTotalPrice(String priceStr) {
        if (!TextUtils.isEmpty(priceStr)) {
            float price = TextFormatUtil.parseFloatSafe(priceStr);
            if (price != Float.MIN_VALUE && price > 0) {
                ChangeOrderPresenter.getInstance().changePrice(getOrderNo(), price);
            }
        }
    }

    @OnClick(R.id.refund_rule_v)
    public void seeRefundRule(View view) {
        UriRouter.openHomeUrl(this.context);
    }

    @OnClick(R.id.order_detail_contract)
    public void toContract(View view) {
        Navigator.openUrlPath(this, order.orderNo);
        UriRouter.openUri(this, AppHelper.getAppConfig().getUrl());
    }

    @OnClick(R.id.tv_3side_agreement)
    public void toThreeSide() {
        UriRouter.openUri(this, order.tripartiteAgreementUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removals in onStop. Results that arrive while the screen is stopped do
        // not reach these callbacks.
        ChangeOrderPresenter.getInstance().addListener(orderStateCallback);
        ChargeInfoHandler.getInstance().addListener(paymentCallback);
        AppItineraryLoader.getInstance().addListener(itineraryCallback);
        OrderStatePresenter.getInstance().addListener(messageCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChangeOrderPresenter.getInstance().removeListener(orderStateCallback);
        ChargeInfoHandler.getInstance().removeListener(paymentCallback);
        AppItineraryLoader.getInstance().removeListener(itineraryCallback);
        OrderStatePresenter.getInstance().removeListener(messageCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached only here, so detail results still reach the activity while it is stopped but
        // not yet destroyed.
        orderPresenter.removeListener(this);
    }

    // 设置订单状态以及操作按钮
    private void bindOrderStatus(Order order) {
        OrderOperation[] operations = OrderOperationFactory.getOrderActions(order);

        journeyStateV.setText(TextFormatUtil.getOrderStateName(order.orderState));

        String stateTip = OrderUtil.getOrderStateTip(order);
        // The tip joins the state tip and the server's stateInfo: "A" and "B" give "A\nB", and
        // stateInfo "B" alone gives "\nB". When both are empty the tip view is hidden.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(stateTip)) {
            sb.append(stateTip);
        }
        if (!TextUtils.isEmpty(order.stateInfo)) {
            sb.append("\n").append(order.stateInfo);
        }

        if (TextUtils.isEmpty(sb.toString())) {
            orderStateTipsTV.setVisibility(View.GONE);
        } else {
            orderStateTipsTV.setText(sb.toString());
            orderStateTipsTV.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE, so every slot keeps its place in the layout whichever
        // buttons end up shown.
        for (int i = 0; i < payButtons.length; ++i) {
            payButtons[i].setVisibility(View.INVISIBLE);
        }

        int numOpertaions = 0;

        // These parameters only shape each button's label through getDialogTitle; the click
        // handler builds a separate, fuller map.
        Map<String, String> params = new HashMap<>();
        params.put("pay_price", TextFormatUtil.formatFloat(order.deposit));
        params.put("order_has_activity", order.hasActivity.toString());
        if (!TextUtils.isEmpty(order.tips)) {
            params.put("key_order_tips", order.tips);
        }

        if (operations != null) {
            // Extra operations beyond the number of buttons are dropped. A null entry leaves its
            // slot invisible but still uses up that index.
            for (int i = 0; i < operations.length && i < payButtons.length; ++i) {
                OrderOperation operation = operations[i];
                if (operation != null) {
                    payButtons[i].setText(operation.getDialogTitle(params));
                    payButtons[i].setTag(operation);
                    payButtons[i].setVisibility(View.VISIBLE);
                    numOpertaions++;
                }
            }
        }

        // With no usable operation the whole button area is removed from the layout.
        if (numOpertaions == 0) {
            btnZone.setVisibility(View.GONE);
        } else {
            btnZone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.cash_pay_zone)
    public void showRemainMoney(View view) {
        if (order == null) {
            return;
        }
        if (order.totalPrice - order.deposit <= 0) {
            return;
        }

        if (order.orderState == OrderState.SUBCRIBED || order.orderState == OrderState.TRAVELING) {
            (isGuider
                    ? DialogUtils.showMessageDialog(getString(R.string.pay_warning_title), getString(R.string.guide_pay_warning_msg))
                    : DialogUtils.showMessageDialog(getString(R.string.pay_warning_title), getString(R.string.user_pay_warning_msg))).show();
        }
    }

    @Override
    public void onResponse(Cmd cmd, Message result) {
        showLoadingView();
    }

    @Override
    public void onError(int errorCode, String errorDesc) {
        showMainView();
        if (order == null) {
            showNormalError(errorCode, errorDesc);
        } else {
            ToastUtil.showToast(this, errorDesc);
        }
    }

    @Override
    public void onLoaded(Order result) {
        bindOrder(result);
    }

    /**
     * Central binding path, used for fresh loads and for merged price-change results. The order of
     * the steps matters: the order field, isGuider and canModifyPrice must be set before the
     * helpers below read them.
     */
    private void bindOrder(Order result) {
        showMainView();
        if (result != null) {
            // Fires the itinerary request on every bind; itineraryCallback renders the result when
            // it arrives.
            AppItineraryLoader.getInstance().loadAppItinerary(result.orderNo);
            bindOrderStatus(result);

            contractView.setText(Html.fromHtml(getString(R.string.eight_pig_contract)));
            threeSideView.setText(Html.fromHtml(getString(R.string.three_side_contract)));

            threeSideView.setVisibility(TextUtils.isEmpty(result.tripartiteAgreementUrl) ? View.GONE : View.VISIBLE);

            // Stored before bindPriceInfo and bindShareInfo, which read this.order instead of
            // their parameter.
            order = result;
            // Later getOrderNo calls, such as reloads and price changes, use the number of the
            // order just loaded.
            setOrderNo(result.orderNo);

            if (result.refundPrice != null) {
                refundPrice = TextFormatUtil.formatFloat(result.refundPrice);
            }

            isGuider = result.guider != null && result.guider.id - UserSessionManager.getInstance().getUserId() == 0;
            canModifyPrice = (result.orderState == OrderState.PAYING || result.orderState == OrderState.CONFIRMING || result.orderState == OrderState.GUIDE_QUICK_ORDER) && isGuider;

            // No refresh button for end states (finished, payment timed out, cancelled, refunded).
            if (result.orderState == OrderState.FINISH || result.orderState == OrderState.PAYTIMEOUT || result.orderState == OrderState.CANCEL || result.orderState == OrderState.REFUND) {
                refreshBtn.setVisibility(View.GONE);
            } else {
                refreshBtn.setVisibility(View.VISIBLE);
            }

            bindProcessView(result);

            orderNoView.setText(getResources().getString(R.string.order_no_desc, result.orderNo));

            bindJourneyInfo(result);

            bindPriceInfo(result);

            bindReceiverInfo(result.receiverInfo);

            bindRemarkView(result);

            bindContactView(result, isGuider);

            bindShareInfo(result);

            bindItineraryView(result, isGuider);
        }
    }

    /**
     * The address line shows the tourist count on one line, then departure and return times as
     * "D1~D2"; either time is left out when empty.
     */
    private void bindJourneyInfo(Order order) {
        journeyCoverV.setCoverUrl(order.journey.imgUrl);
        journeyCoverV.setName(order.journey.name);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.consultation_description_tourist_number, order.number)).append("\n");
        if (!TextUtils.isEmpty(order.departureTime)) {
            sb.append(order.departureTime);
        }
        if (!TextUtils.isEmpty(order.returnTime)) {
            sb.append("~").append(order.returnTime);
        }

        journeyCoverV.setAddress(sb.toString());
        journeyCoverV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The journey page is opened through an inner route with the journey id and name
                // as parameters.
                UriRouter.openUri(OrderDetailActivity.this,
                        UriRouter.buildInnerUrlWithParams("journey", new Pair[]{new Pair("journey_no", order.journey.id),
                                new Pair("journey_name", order.journey.name)}));
            }
        });

        // The same text also becomes the share description passed to operations.
        setShareDesc(order.journey.name, sb.toString());
    }

    /**
     * Builds coupon, deposit, balance, pay-now, total and fee lines. The coupon and deposit checks
     * use the order field, which bindOrder has already replaced with this order.
     */
    private void bindPriceInfo(Order order) {
        boolean hasCoupon = this.order.couponPrice > 0;
        if (hasCoupon) {
            couponMoneyView.setText(Html.fromHtml(getString(R.string.coupon_money, TextFormatUtil.formatFloat(this.order.couponPrice))));
            couponZone.setVisibility(View.VISIBLE);
            priceInfoV.setVisibility(View.VISIBLE);
        } else {
            couponZone.setVisibility(View.GONE);
        }

        // A deposit counts only when both values exist and differ; a deposit equal to the total
        // means full payment, so no deposit rows show.
        boolean hasDeposit = order.deposit != null && order.totalPrice != null && !order.deposit.equals(order.totalPrice);

        if (hasDeposit) {
            remainMoneyView.setVisibility(View.VISIBLE);
            depositView.setVisibility(View.VISIBLE);
            priceInfoV.setVisibility(View.VISIBLE);

            // Deposit share is rounded to the nearest percent: 300 of 1000 gives 30 + 0.5, which
            // becomes 30, and 333 of 1000 gives 33.3 + 0.5 = 33.8, which becomes 33.
            calMoneyView.setText(getString(R.string.deposit_calculate_text, TextFormatUtil.formatFloat(this.order.totalPrice),
                    (int) (1.0f * this.order.deposit / this.order.totalPrice * 100.0f + 0.5), TextFormatUtil.formatFloat(this.order.deposit)));
            // The balance is total minus deposit, for example 1000 - 300 = 700.
            cashPay.setText(getString(R.string.price_yuan, TextFormatUtil.formatFloat(order.totalPrice - order.deposit)));

            if (order.orderState == OrderState.SUBCRIBED || order.orderState == OrderState.TRAVELING) {
                iconHelp.setVisibility(View.VISIBLE);
            } else {
                iconHelp.setVisibility(View.GONE);
            }
        } else {
            remainMoneyView.setVisibility(View.GONE);
            depositView.setVisibility(View.GONE);
        }

        // Amount to pay now: deposit minus coupon when both apply (300 - 50 = 250); otherwise
        // total minus coupon, or the deposit alone. With neither, the line is hidden.
        if (hasCoupon && hasDeposit) {
            priceInfoV.setText(Html.fromHtml(getString(R.string.pay_subscription,
                    TextFormatUtil.formatFloat(this.order.deposit - this.order.couponPrice))));
        } else if (hasCoupon) {
            priceInfoV.setText(Html.fromHtml(getString(R.string.pay_subscription,
                    TextFormatUtil.formatFloat(this.order.totalPrice - this.order.couponPrice))));
        } else if (hasDeposit) {
            priceInfoV.setText(Html.fromHtml(getString(R.string.pay_subscription, TextFormatUtil.formatFloat(this.order.deposit))));
        } else {
            priceInfoV.setVisibility(View.GONE);
        }

        // A missing total shows as 0 instead of failing.
        float price = 0;
        if (order.totalPrice != null) {
            price = order.totalPrice;
        }

        // An editable price uses the modify-style text that invites a tap on modifyPrice.
        if (canModifyPrice) {
            totalPriceV.setText(Html.fromHtml(getString(R.string.pay_subscription_modify, TextFormatUtil.formatFloat(price))));
        } else {
            totalPriceV.setText(getString(R.string.price_yuan, TextFormatUtil.formatFloat(price)));
        }

        if (TextUtils.isEmpty(order.channelFeeStr)) {
            feeZone.setVisibility(View.GONE);
        } else {
            feeZone.setVisibility(View.VISIBLE);
            feeView.setText(order.channelFeeStr);
        }

        // The refund policy text comes from the journey, not the order.
        refundRuleV.setText(order.journey.unsubscribePolicy);
    }

    /**
     * Tourists see the guide card plus a complaint action; guides see the tourist card. In both
     * cases chat opens the order's group when there is one, otherwise a one-to-one conversation.
     */
    private void bindContactView(final Order order, boolean isGuider) {
        if (!isGuider) {
            contactView.setTitle(R.string.title_guide_info);
            contactView.setClickEnabled(true);
            if (order.guider != null) {
                contactView.bindGuideUser(order.guider);
                contactView.setVisibility(View.VISIBLE);
                contactView.setContactClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(order.groupId)) {
                            // Uses the cached group name when one is known, otherwise opens the
                            // group chat with an empty title.
                            GroupInfo groupInfo = GroupInfoManager.getInstance().getGroupInfo(order.groupId);
                            if (groupInfo != null) {
                                Navigator.openChat(OrderDetailActivity.this, order.groupId, groupInfo.name, TIMConversationType.Group);
                            } else {
                                Navigator.openChat(OrderDetailActivity.this, order.groupId, "", TIMConversationType.Group);
                            }

                        } else {
                            Navigator.openChat(OrderDetailActivity.this, String.valueOf(order.guider.id), order.guider.nickname, TIMConversationType.C2C);
                        }
                    }
                });
            } else {
                contactView.setVisibility(View.GONE);
            }

            // The complaint action is added only for these states. Its listener reads the order
            // field at click time, so it uses whichever order was bound last.
            if (order.orderState == OrderState.FINISH || order.orderState == OrderState.SUBCRIBED
                    || order.orderState == OrderState.TRAVELING || order.orderState == OrderState.REFUNDING) {
                setRightText(getResources().getString(R.string.complaint_order));
                setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openAltServiceUrl(OrderDetailActivity.this, OrderDetailActivity.this.order.orderNo);
                    }
                });
            }
        } else {
            contactView.setTitle(R.string.title_tourist_info);
            // The guide's card is not clickable as a whole; only the contact listener below opens
            // chat.
            contactView.setClickEnabled(false);
            if (order.user != null) {
                contactView.setNickname(order.user.nickname);
                contactView.bindUser(order.user);
                contactView.setVisibility(View.VISIBLE);
                contactView.setContactClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(order.groupId)) {
                            GroupInfo groupInfo = GroupInfoManager.getInstance().getGroupInfo(order.groupId);
                            if (groupInfo != null) {
                                Navigator.openChat(OrderDetailActivity.this, order.groupId, groupInfo.name, TIMConversationType.Group);
                            } else {
                                Navigator.openChat(OrderDetailActivity.this, order.groupId, "", TIMConversationType.Group);
                            }
                        } else {
                            // The one-to-one chat goes to the journey's guide id and name, not to
                            // the tourist.
                            Navigator.openChat(OrderDetailActivity.this, String.valueOf(order.journey.guide.id), order.journey.guide.name, TIMConversationType.C2C);
                        }
                    }
                });
            } else {
                contactView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lists the users linked to a shared-ride order. The choose row appears only for default or
     * untyped orders, and it is clickable only in the accept, open or reject share states.
     */
    private void bindShareInfo(Order order) {
        if (order.orderShareInfo == null) {
            mOrderShareDetailView.setVisibility(View.GONE);
        } else {
            OrderShareInfo orderShareInfo = this.order.orderShareInfo;
            OrderShareInfoState orderShareInfoState = orderShareInfo.orderShareInfoState;

            mOrderShareDetailView.setVisibility(View.VISIBLE);

            mOrderShareDetailView.setUsers(orderShareInfo.linkManList);

            boolean isNotOrderShare = this.order.orderType == null || this.order.orderType == OrderType.ORDER_TYPE_DEFAULT;
            mOrderShareDetailView.setChooseLayoutVisible(isNotOrderShare);
            if (isNotOrderShare) {

                mOrderShareDetailView.setTitle(OrderUtil.getOrderShareStateText(order));

                boolean canClick = orderShareInfoState != null && (orderShareInfoState == OrderShareInfoState.ORDER_SHARE_ACCEPT
                        || orderShareInfoState == OrderShareInfoState.ORDER_SHARE_OPEN
                        || orderShareInfoState == OrderShareInfoState.ORDER_SHARE_REJECT);

                mOrderShareDetailView.setArrowVisible(canClick);
                if (canClick) {
                    mOrderShareDetailView.setChooseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final OrderShareInfo shareInfo = order.orderShareInfo;
                            // A missing people count defaults to 1, and a missing share state is
                            // sent as -1.
                            int peopleNumber = shareInfo.number != null ? shareInfo.number : 1;
                            String hopeAddress = shareInfo.assembleAddress;
                            String hopeTime = shareInfo.assembleTime;
                            int orderShareState = OrderDetailActivity.this.order.orderShareInfo.orderShareInfoState != null ? OrderDetailActivity.this.order.orderShareInfo.orderShareInfoState.getValue() : -1;

                            // Request code 207 makes onActivityResult reload the order when that
                            // screen returns OK.
                            Navigator.openAskOrderShare(OrderDetailActivity.this, OrderDetailActivity.this.order.orderNo, orderShareState,
                                    peopleNumber, hopeAddress, hopeTime, 207);
                        }
                    });
                }
            }
        }
    }

    /**
     * Share orders show a share-specific process bar, hidden for time-out, rejected or unknown
     * share states. Subscribed reaches step 2 and every other visible state step 1.
     */
    private void bindProcessView(Order order) {
        if (order.orderType == OrderType.ORDER_TYPE_ORDER_SHARE && order.orderShareInfo != null) {
            OrderShareInfoState shareOrderState = order.orderShareInfo.orderShareInfoState;

            if (shareOrderState != null) {
                if (shareOrderState != OrderShareInfoState.ORDER_SHARE_TIME_OUT && shareOrderState != OrderShareInfoState.ORDER_SHARE_REJECT) {
                    orderProcessView.setVisibility(View.VISIBLE);
                    String[] labels = getResources().getStringArray(R.array.share_order_process_state_array);
                    orderProcessView.setLabels(labels);
                    if (shareOrderState == OrderShareInfoState.ORDER_SHARE_SUBSCRIBED) {
                        orderProcessView.setProgress(2);
                    } else {
                        orderProcessView.setProgress(1);
                    }
                } else {
                    orderProcessView.setVisibility(View.GONE);
                }
            } else {
                orderProcessView.setVisibility(View.GONE);
            }
        } else {
            OrderState orderState = order.orderState;
            // Guide-created orders use their own label set; labels are set even when the bar is
            // then hidden.
            String[] labels = orderState == OrderState.GUIDE_QUICK_ORDER ? getResources().getStringArray(R.array.guide_create_order_process_state_array) : getResources().getStringArray(R.array.order_process_state_array);
            orderProcessView.setLabels(labels);

            // Progress steps: 1 for quick-order or confirming, 2 for paying, 3 for subscribed or
            // traveling; any other state hides the bar.
            if (orderState == OrderState.GUIDE_QUICK_ORDER || orderState == OrderState.CONFIRMING) {
                orderProcessView.setVisibility(View.VISIBLE);
                orderProcessView.setProgress(1);
            } else if (orderState == OrderState.PAYING) {
                orderProcessView.setVisibility(View.VISIBLE);
                orderProcessView.setProgress(2);
            } else if (orderState == OrderState.SUBCRIBED || orderState == OrderState.TRAVELING) {
                orderProcessView.setVisibility(View.VISIBLE);
                orderProcessView.setProgress(3);
            } else {
                orderProcessView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the trip list only when the itinerary has scheduling or notes. Each call clears the
     * old rows and renders a new builder.
     */
    private void bindItinerary(Itinerary result) {
        if (result == null || (ListUtils.isEmpty(result.scheduling) && ListUtils.isEmpty(result.notes))) {
            mTripListLayout.setVisibility(View.GONE);
        } else {
            mTripListLayout.setVisibility(View.VISIBLE);
            mTripListLayout.removeAllViews();
            itineraryListController = new TripDetailListBuilder(this, result,
                    mTripListLayout);

            // Editable under the same rule as canModifyPrice: the guide while confirming, paying
            // or in a quick order.
            boolean isEditable = false;
            if (isGuider
                    && (order.orderState == OrderState.CONFIRMING
                    || order.orderState == OrderState.PAYING
                    || order.orderState == OrderState.GUIDE_QUICK_ORDER)) {
                isEditable = true;
            }
            itineraryListController.setEditable(isEditable);
            // Tags the builder with the current order number.
            itineraryListController.setTag(getOrderNo());
            itineraryListController.render();
        }
    }

    /**
     * Runs on the main thread. The guarantee-protocol span in bindReceiverInfo posts the
     * ShareEvent handled here, which opens the order page built from the configured template and
     * the order number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toEvent(ShareEvent shareEvent) {
        if (order != null) {
            Navigator.openBrowser(this, TextFormatUtil.formatArgs(AppHelper.getAppConfig().getOrderUrlTemplate(), new String[]{order.orderNo}));
        }
    }

    /**
     * The remark row holds the order number as its URL and is checked only for the guide in the
     * editable states. Request code 190 in onActivityResult writes returned text back into this
     * view.
     */
    private void bindRemarkView(Order order) {
        MenuItem item = new MenuItem();
        item.setUrl(order.orderNo);
        item.setResId(R.drawable.icon_remark);
        item.setTitle(getResources().getString(R.string.remark));
        item.setCount(190);
        if (!TextUtils.isEmpty(order.remark)) {
            item.setSummary(order.remark);
        } else {
            item.setSummary("");
        }

        item.setChecked(isGuider && (order.orderState == OrderState.CONFIRMING || order.orderState == OrderState.PAYING || order.orderState == OrderState.GUIDE_QUICK_ORDER));
        remarkView.setItem(item);
    }

    /**
     * The receiver text is shown as-is. When it contains the guarantee protocol label, the first
     * match gets a red clickable span that posts a ShareEvent.
     */
    private void bindReceiverInfo(String url) {
        if (!TextUtils.isEmpty(url)) {
            mReceiverInfoView.setVisibility(View.VISIBLE);
            final MenuItem item = new MenuItem();
            item.setUrl("");
            item.setTitle(getResources().getString(R.string.trip_extra_info_guarantee));
            item.setChecked(false);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(url);
            String contract = getResources().getString(R.string.guarantee_protocol);
            if (url.contains(contract)) {
                int index = url.indexOf(contract);
                // The span always covers 5 characters from the match's start, whatever the label's
                // length.
                int count = 5;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ShareEvent share = new ShareEvent();
                        EventPublisher.getInstance().postShare(share);
                    }
                };
                //设置部分文字点击事件
                builder.setSpan(clickableSpan, index, index + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), index, index + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            item.setSummary(builder);
            mReceiverInfoView.setItem(item);
            // Link movement is turned on so the clickable span receives taps.
            mReceiverInfoView.enableLinkMovement();
        } else {
            mReceiverInfoView.setVisibility(View.GONE);
        }
    }

    private void setShareDesc(String journeyName, String journeyDesc) {
        this.shareDesc = journeyName + "\n" + journeyDesc;
    }

    /**
     * Shown only when OrderUtil reports an itinerary. Incomplete states lead into the filling flow
     * through openItinerary; any other state opens the read-only itinerary detail.
     */
    private void bindItineraryView(Order order, boolean isGuide) {
        boolean isVisible;
        isVisible = OrderUtil.hasItinerary(order);
        mOrderItineraryView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            mOrderItineraryView.setExtra(getResources().getString(R.string.order_itinerary_title));
            // 游客填写的状态
            if (order.itineraryState == ItineraryState.NOT_COMPLETE ||
                    order.itineraryState == ItineraryState.UNCOMPLETED) {
                mOrderItineraryView.setTitle(getResources().getString(R.string.label_fill_itinerary));
                mOrderItineraryView.setDesc(getResources().getString(R.string.label_order_itinerary_state_not_complete));
                mOrderItineraryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItinerary(order);
                    }
                });
            } else {
                mOrderItineraryView.setTitle(getResources().getString(R.string.label_check_itinerary));
                mOrderItineraryView.setDesc(getResources().getString(R.string.label_order_itinerary_state_complete));
                mOrderItineraryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到行程单信息界面
                        Navigator.openItineraryDetail(OrderDetailActivity.this, order.orderNo);
                    }
                });
            }
        }
    }

    /**
     * A ResetEvent restarts itinerary creation for the current order; openItinerary ignores it
     * while no order is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tryToCreateItinerary(ResetEvent resetEvent) {
        openItinerary(order);
    }

    /**
     * A template cached for this order number lets the user continue it or start again; without
     * one the itinerary list opens directly.
     */
    public void openItinerary(Order order) {
        if (order != null) {
            ItineraryTemplate itineraryTemplate = DataCache.getItineraryTemplate(order.orderNo);
            if (itineraryTemplate != null) {
                showItineraryTemplateDialog(order.orderNo, itineraryTemplate);
            } else {
                Navigator.openItineraryList(this, order.orderNo);
            }
        }
    }

    private void showItineraryTemplateDialog(String orderNo, ItineraryTemplate template) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addButton(R.string.continue_edit_template, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Request code 208 reloads the order once the create screen returns OK.
                Navigator.openCreateItinerary(OrderDetailActivity.this, template, orderNo, 208);
            }
        });
        dialog.addButton(R.string.create_new_template, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Navigator.openItineraryList(OrderDetailActivity.this, orderNo);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 154 reloads whatever the result code is; every other branch needs RESULT_OK. Most
        // branches read the order field, so they expect an order to be loaded.
        if (requestCode == 154) {
            orderPresenter.loadOrderDetail(getOrderNo());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 177) {
            // After a successful result for 177 the operation buttons are hidden until the next
            // bind.
            btnZone.setVisibility(View.GONE);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 184) {
            // The activity page opens first, then the order reloads behind it.
            if (order != null && !TextUtils.isEmpty(order.activityUrl)) {
                UriRouter.openUri(OrderDetailActivity.this, order.activityUrl);
            }
            orderPresenter.loadOrderDetail(getOrderNo());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 189) {
            orderPresenter.loadOrderDetail(getOrderNo());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6666) {
            // Only the trip plan is refreshed; the order itself is not reloaded.
            AppItineraryLoader.getInstance().loadAppItinerary(order.orderNo);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 190) {
            String content = data.getStringExtra("request_back_result");
            remarkView.setContent(content);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            // Payment opens with the current total, deposit and tips taken from the order field.
            String price = order.totalPrice.toString();
            String deposit = order.deposit.toString();
            Navigator.openPay(this, order.orderNo, price, deposit, order.tips);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 204) {
            // Receiver name and reason default to empty strings when the result carries no extras.
            String receiverName = "";
            String receiverReason = "";
            if (data != null) {
                if (data.hasExtra("other_reception_name")) {
                    receiverName = data.getStringExtra("other_reception_name");
                }
                if (data.hasExtra("other_reception_reason")) {
                    receiverReason = data.getStringExtra("other_reception_reason");
                }
            }
            ChangeOrderPresenter.getInstance().confirmPayment(order.orderNo, receiverName, receiverReason);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 205) {
            // Without a pay-by-other link there is nothing to share, so the result is ignored.
            if (order == null || TextUtils.isEmpty(order.urlPaidByOther)) {
                return;
            }
            OrderOperationFactory.showPayByOtherShare(this, order.urlPaidByOther);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 207) {
            if (order != null) {
                orderPresenter.loadOrderDetail(order.orderNo);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 208) {
            if (order != null) {
                orderPresenter.loadOrderDetail(order.orderNo);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 228) {
            // The new price string arrives in the "value" extra and is checked in
            // updateTotalPrice.
            updateTotalPrice(data.getStringExtra("value"));
        }
    }

    /**
     * Runs on a background thread because of ThreadMode.ASYNC and reloads the current order
     * number.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent searchEvent) {
        orderPresenter.loadOrderDetail(getOrderNo());
    }

    @OnClick(R.id.fee_money_view)
    public void toFeeDetail() {
        Navigator.openChargeRule(this);
    }
}
