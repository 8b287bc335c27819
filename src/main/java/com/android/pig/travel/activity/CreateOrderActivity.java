/*
 * Runs the booking screen for one journey. It reads a JourneyInfo from the launching intent and
 * lets the user pick dates, a guest count and a price item, recomputing the shown price through
 * OrderUtil after each change. journeyInfo.refundable picks one of two flows over the same fields.
 * When it is false, the contact form is shown and confirming sends a create-order request
 * directly. When it is true, the contact form is hidden, a channel fee is fetched for each new
 * price, and confirming opens a guide reception screen; a REQUEST_CODE_PAY_ORDER result then sends
 * a guide order. Requester results come back through the OrderCallback methods, and the listeners
 * added in onInitView are removed in onDestroy.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.ChannelFeeCallback;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.request.ChannelFeePresenter;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.module.JourneyInfo;
import com.android.pig.travel.view.OrderPriceView;
import com.android.pig.travel.view.ProcessView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ComputeChannelFeeResponse;
import com.obririx.api.business.protobuf.JourneyPriceItem;
import com.obririx.api.business.protobuf.Order;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;

public class CreateOrderActivity extends BaseActivity implements OrderCallback {
    /**
     * Request codes compared in onActivityResult; selectTime passes REQUEST_CODE_SELECT_TIME to
     * the calendar screen.
     */
    private static final int REQUEST_CODE_SELECT_COUNTRY_CODE = 166;
    private static final int REQUEST_CODE_SELECT_TIME = 202;
    private static final int REQUEST_CODE_PAY_ORDER = 204;
    private static final int REQUEST_CODE_MOUNTED_PAY = 228;
    @BindView(R.id.journey_name_view)
    TextView journeyNameView;
    @BindView(R.id.order_process_v)
    ProcessView orderProcessView;
    @BindView(R.id.journey_img)
    ImageView thuImgView;
    @BindView(R.id.country_code)
    TextView countryCodeView;
    @BindView(R.id.link_name_view)
    EditText linkNameView;
    @BindView(R.id.link_phone_view)
    EditText linkPhoneView;
    @BindView(R.id.back_info)
    EditText backInfoView;
    @BindView(R.id.guest_number)
    TextView guideNumerV;
    @BindView(R.id.channel_v)
    TextView feeView;
    @BindView(R.id.total_price_v)
    TextView totalPriceView;
    @BindView(R.id.journey_address_desc)
    TextView journeyAddressDesc;
    @BindView(R.id.go_time)
    TextView goTimeView;
    @BindView(R.id.cash_pay_count)
    TextView cashPayCount;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.confirm_btn_view)
    View confirmBtnView;
    @BindView(R.id.qq_view)
    EditText qqView;
    @BindView(R.id.wechat_view)
    EditText wechatView;
    @BindView(R.id.activity_create_order_link_and_remark_layout)
    View linkAndRemarkView;
    @BindView(R.id.activity_create_order_channel_fee_layout)
    View feeZone;
    @BindView(R.id.activity_create_order_total_price_layout)
    View totalPriceLayout;
    @BindView(R.id.price_info_layout)
    LinearLayout priceInfoLayout;
    @BindView(R.id.price_info_title)
    TextView priceInfoTitle;
    @BindView(R.id.price_info_contain)
    LinearLayout priceInfoContain;
    /**
     * Sends both plain and guide create-order requests; its results arrive in this activity's
     * onResponse and onError overrides.
     */
    private CreateOrderRequester orderManager = new CreateOrderRequester();
    private JourneyInfo journeyInfo; // 行程对象
    /**
     * 0 means no date chosen yet; updateConfirmButton keeps confirm disabled until startTime is set.
     */
    private long startTime = 0; // 出游时间起
    /**
     * 0 means no end date; submitOrder checks date order only when both times are positive.
     */
    private long endTime = 0; // 出游时间止
    /**
     * Kept between 1 and 1000 by subGuest and addGuest; it feeds every price computation and order
     * request.
     */
    private int guestCount = 1;
    /**
     * Set to false by checkTimeZone when the journey has no day unit, and never set back; it is
     * passed on to the calendar chooser.
     */
    private boolean timeValid = true;
    /**
     * Last positive computed price, or the item's unit price before any computation;
     * openPriceDetail shows it, and applyModifiedPrice leaves it unchanged.
     */
    private float totalPrice;
    /**
     * 0 means no manual price. applyModifiedPrice sets it, updatePrice resets it, and it is sent
     * with the guide order.
     */
    private float modifiedPrice = 0;
    private ChannelFeePresenter channelFeeManager = new ChannelFeePresenter();
    /**
     * Null when the journey has no price items, in which case updatePrice does nothing and
     * getSelectedPriceId sends 0.
     */
    private JourneyPriceItem selectedPriceItem;
    /**
     * Fee text replaces feeView only when non-empty, so a blank server string keeps the previous
     * fee; errors are ignored.
     */
    private ChannelFeeCallback channelFeeCallback = new ChannelFeeCallback() {
        @Override
        public void onResponse(ComputeChannelFeeResponse response) {
            if  (!TextUtils.isEmpty(response.channelFeeStr)) {
                feeView.setText(response.channelFeeStr);
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
        }

        @Override
        public void onResponse(Cmd cmd, Message msg) {

        }
    };

    /**
     * Re-evaluates the confirm button after every edit to the name or phone field.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        // Must run first, because journeyInfo is read by initProcessView, updateConfirmButton and the price
        // code that follow.
        initJourneyInfo();
        // Both listeners are registered here and removed in onDestroy, so callbacks stop once the
        // screen is gone.
        orderManager.addListener(this);
        channelFeeManager.addListener(channelFeeCallback);
        initProcessView();
        // Prefills the contact fields from the session before the watchers are attached, so the
        // prefill itself does not fire them.
        linkNameView.setText(UserSessionManager.getInstance().getNickname());
        linkPhoneView.setText(UserSessionManager.getInstance().getMobileNumber());
        linkNameView.addTextChangedListener(inputWatcher);
        linkPhoneView.addTextChangedListener(inputWatcher);
        // On leaving the phone field, a value of 1 to 3 characters (e.g. "123") gets an error; an
        // empty field or 4 or more characters gets none.
        linkPhoneView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(linkPhoneView.getText())
                        && linkPhoneView.getText().length() < 4) {
                    linkPhoneView.setError(getString(R.string.phone_wrong, 4));
                }
            }
        });
        updateConfirmButton();
        // Unverified users see "next" because createOrder sends non-refundable bookings to phone
        // verification first.
        if (!UserSessionManager.getInstance().isMobileVerified()) {
            confirmBtn.setText(getString(R.string.next));
        }
    }

    /**
     * Non-refundable bookings need a name, a phone and a start date; refundable ones need only a
     * start date, since their contact form is hidden.
     */
    private void updateConfirmButton() {
        if (!journeyInfo.refundable) {
            if (linkNameView != null && linkPhoneView != null && !TextUtils.isEmpty(linkNameView.getText())
                    && !TextUtils.isEmpty(linkPhoneView.getText()) && startTime != 0
                    && linkPhoneView.getText().length() > 0) {
                confirmBtnView.setEnabled(true);
            } else {
                confirmBtnView.setEnabled(false);
            }
        } else {
            if (startTime != 0) {
                confirmBtnView.setEnabled(true);
            } else {
                confirmBtnView.setEnabled(false);
            }
        }
    }

    /**
     * Computes the price from the selected item's unit price, guest count, date range and unit. A
     * non-positive result leaves totalPrice and the text untouched. A positive one also clears any
     * manual price. In the deposit line, distance is a fraction: price 500 with distance 0.5 shows
     * 500, 50 and 250.
     */
    private void updatePrice() {
        final JourneyPriceItem priceItem =  selectedPriceItem;
        if (priceItem == null) {
            return;
        }
        float price = OrderUtil.computePrice(priceItem.price, guestCount, startTime, endTime, priceItem.unit);
        if (price > 0) {
            totalPrice = price;
            modifiedPrice = 0;
            if (!journeyInfo.refundable) {
                totalPriceView.setText(getString(R.string.price_yuan, TextFormatUtil.formatFloat(price)));
            } else {
                totalPriceView.setText(Html.fromHtml(getString(R.string.pay_subscription_modify,
                        TextFormatUtil.formatFloat(price))));
                // The fee depends on the price, so each new price fetches a fee; the reply lands
                // in channelFeeCallback.
                requestChannelFee(price);
            }
            cashPayCount.setText(getString(R.string.deposit_calculate_text, TextFormatUtil.formatFloat(price),
                    (int) (journeyInfo.distance * 100), TextFormatUtil.formatFloat(price * journeyInfo.distance)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.guest_sub)
    public void subGuest(View view) {
        // The count never goes below 1, so presses at 1 are ignored.
        if (guestCount > 1) {
            guestCount --;
            guideNumerV.setText(String.valueOf(guestCount));
            updatePrice();
            updateConfirmButton();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows back presses (returns true) and finishes only when the dialog's confirm button
        // is clicked; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showConfirmDialog(getString(R.string.order_tips),
                    getString(R.string.order_not_finish_exit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CreateOrderActivity.this.finish();
                        }
                    }).show();
            return true;
        }
        return false;
    }

    @OnClick(R.id.guest_add)
    public void addGuest(View view) {
        // Caps the count at 1000; presses at the cap change nothing.
        if (guestCount < 1000) {
            guestCount ++;
            guideNumerV.setText(String.valueOf(guestCount));
            updatePrice();
            updateConfirmButton();
        }
    }

    /**
     * Journeys without a day unit show the time-zone hint in place of a date, and the calendar is
     * told through timeValid.
     */
    private void checkTimeZone(JourneyInfo journeyInfo) {
        if (!OrderUtil.hasDayUnit(journeyInfo)) {
            goTimeView.setText(getString(R.string.create_order_time_zone_text));
            timeValid = false;
        }
    }

    /**
     * With two or more items, one OrderPriceView is built per item in list order, tagged with its
     * index and item, and the first is checked and selected. For example, 3 items give views 0 to
     * 2 with 0 checked. With exactly one item it is selected and the picker is hidden. With none,
     * the selection is null.
     */
    private void initPriceItems(JourneyInfo journeyInfo) {
        if (journeyInfo != null ) {
            int length = ListUtils.size(journeyInfo.priceItems);
            if (length > 1) {
                selectedPriceItem = journeyInfo.priceItems.get(0);
                for(int i = 0; i < length; i ++) {
                    final JourneyPriceItem priceItem = journeyInfo.priceItems.get(i);
                    OrderPriceView itemView = new OrderPriceView(context);
                    itemView.setIndex(i);
                    itemView.setTag(priceItem);
                    itemView.setTitle(priceItem.name);
                    itemView.setPrice(getString(R.string.journey_price,
                            TextFormatUtil.formatFloat(priceItem.price), priceItem.unit));
                    if (i == 0) {
                        itemView.setChecked(true);
                    }
                    itemView.setOnClickListener(priceItemClickListener);
                    priceInfoContain.addView(itemView);
                }
                updatePrice();
            } else {
                selectedPriceItem = (length == 1) ? journeyInfo.priceItems.get(0) : null;
                priceInfoContain.setVisibility(View.GONE);
                priceInfoLayout.setVisibility(View.GONE);
            }
            // totalPrice starts at the item's unit price and updatePrice replaces it only when its
            // computed price is positive.
            if (selectedPriceItem != null) {
                totalPrice = selectedPriceItem.price;
            }
        }
    }

    /**
     * Refundable journeys use a different step label array; progress 0 marks the first step.
     */
    private void initProcessView() {
        String[] text = journeyInfo.refundable ? getResources().getStringArray(R.array.guide_create_order_process_state_array)
                : getResources().getStringArray(R.array.order_process_state_array);
        orderProcessView.setLabels(text);
        orderProcessView.setProgress(0);
    }

    /**
     * Reads the "create_order_info" extra and sets up the screen. checkTimeZone and initPriceItems
     * must run before updatePrice, since the price needs the selected item.
     */
    private void initJourneyInfo() {
        Intent intent = getIntent();
        journeyInfo = (JourneyInfo) intent.getSerializableExtra("create_order_info");
        journeyAddressDesc.setText(journeyInfo.endCity);
        checkTimeZone(journeyInfo);
        initPriceItems(journeyInfo);
        updatePrice();
        journeyNameView.setText(journeyInfo.title);
        int imgSize = getResources().getDimensionPixelSize(R.dimen.journey_cover_thu_img_width);
        // The thumbnail URL is built from startCity at a square size taken from the cover
        // dimension.
        String cityImgUrl = ImageUtils.buildImageUrl(journeyInfo.startCity, imgSize, imgSize);
        ImageUtils.loadImageInContext(this, thuImgView, cityImgUrl);
        // Refundable journeys hide contact and remark input, make the total clickable for price
        // detail, and show the fee row linking to charge rules.
        if (journeyInfo.refundable) {
            linkAndRemarkView.setVisibility(View.GONE);
            totalPriceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPriceDetail();
                }
            });
            feeZone.setVisibility(View.VISIBLE);
            feeZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openChargeRule(CreateOrderActivity.this);
                }
            });
        } else {
            feeZone.setVisibility(View.GONE);
            linkAndRemarkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relies on child views being in the same order as priceItems, as initPriceItems adds them, so
     * a view's index maps straight to its item. It checks only the tapped view and then reprices.
     */
    private View.OnClickListener priceItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = ((OrderPriceView) v).getIndex();
            int count = priceInfoContain.getChildCount();
            for (int i = 0; i < count; i ++) {
                OrderPriceView view = (OrderPriceView) priceInfoContain.getChildAt(i);
                if (i == index) {
                    selectedPriceItem = getPriceItem(i);
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
            }
            updatePrice();
        }
    };

    /**
     * Returns null when journeyInfo is null; otherwise the item is looked up through
     * ListUtils.getItem.
     */
    private JourneyPriceItem getPriceItem(int index) {
        return journeyInfo != null ? ListUtils.getItem(journeyInfo.priceItems, index) : null;
    }

    private int getSelectedPriceId() {
        return selectedPriceItem != null ? selectedPriceItem.id : 0;
    }

    @OnClick(R.id.country_code_layout)
    public void selectCountryCode(View view) {
        UriRouter.openUriForResult(context,
                UriRouter.buildInnerUrl("select_country"),
                true, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderManager.removeListener(this);
        channelFeeManager.removeListener(channelFeeCallback);
    }

    /**
     * Rejects a range only when both dates are set and start is after end; e.g. start 10 and end 5
     * shows a toast. The phone is sent joined to the country code via joinWithDash. Refundable
     * journeys go to guide reception instead of sending a request here.
     */
    private void submitOrder() {
        if (startTime > 0 && endTime > 0 && startTime > endTime) {
            ToastUtil.showToast(context, getString(R.string.trip_time_fill_error_text));
        } else {
            String linkName = linkNameView.getText().toString().trim();
            String linkPhone = linkPhoneView.getText().toString().trim();
            if (journeyInfo.refundable) {
                Navigator.openGuideReception(this);
            } else {
                orderManager.requestCreateOrder(journeyInfo.endTime, journeyInfo.journeyId, guestCount, startTime, linkName, TextFormatUtil.joinWithDash(
                        countryCodeView.getText().toString(), linkPhone), endTime, backInfoView.getText().toString(),
                        qqView.getText().toString(), wechatView.getText().toString(), "", getSelectedPriceId());
            }
        }
    }

    @OnClick(R.id.confirm_btn)
    public void createOrder(View view) {
        // Only non-refundable bookings require a verified mobile. On dismissing the tip, the
        // verify screen opens with the joined country code and phone.
        if (!UserSessionManager.getInstance().isMobileVerified() && !journeyInfo.refundable) {
            DialogUtils.showMessageDialogWithDismiss(getString(R.string.create_order_tips_title), getString(R.string.tips_verify_phone),
                    new DialogInterface.OnDismissListener(){
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            UriRouter.openUriForResult(context,
                                    UriRouter.buildInnerUrlWithParams("mobileVerify",
                                            new Pair<>("phone", TextFormatUtil.joinWithDash(countryCodeView.getText().toString(), linkPhoneView.getText().toString())),
                                            new Pair<>("topic_name", getString(R.string.title_auth_phone_number))),
                                    true, 0);
                        }
                    }).show();
        } else {
            submitOrder();
        }
    }

    /**
     * Refundable orders open the order page by orderNo and return RESULT_OK. Others show a notice
     * first, and the chat opens and the screen finishes only when it is dismissed.
     */
    @Override
    public void onResponse(final Order order) {
        showMainView();
        if (journeyInfo.refundable) {
            UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("order",
                    new Pair<>("order_no", order.orderNo)));
            setResult(RESULT_OK);
            finish();
        } else {
            DialogUtils.showMessageDialogWithDismiss(getString(R.string.order_tips), getString(R.string.order_to_be_confirm_toast),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            openGuiderChat(order);
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * A non-empty groupId gets a group message and opens the group chat. Otherwise, the first
     * message goes directly to the guider's id, and a one-to-one chat opens.
     */
    private void openGuiderChat(Order order) {
        if (!TextUtils.isEmpty(order.groupId)) {
            ImManager.getInstance().sendTextMessage(order.groupId, TIMConversationType.Group, getGuideMessage());
            OrderUtil.openGroupChat(this, order);
        } else {
            ImManager.getInstance().sendTextMessage(String.valueOf(order.guider.id), TIMConversationType.C2C, getGuideMessage());
            Navigator.openChat(this, String.valueOf(order.guider.id), order.guider.nickname, TIMConversationType.C2C);
        }
    }

    /**
     * The remark text becomes the first chat message, falling back to the stock greeting when it
     * is empty.
     */
    private String getGuideMessage() {
        return TextUtils.isEmpty(backInfoView.getText()) ? getString(R.string.hello_msg) :
                backInfoView.getText().toString();
    }

    @OnClick(R.id.go_time_layout)
    public void selectTime(View v) {
        Navigator.openCalendarChoose(this, timeValid, REQUEST_CODE_SELECT_TIME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode; the RESULT_OK case then tells flows apart by requestCode.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_SELECT_TIME) {
                    // A start date alone shows one date; with an end date the text becomes
                    // "start-end". Button state and price are refreshed afterwards because both
                    // depend on startTime.
                    startTime = data.getLongExtra("key_start_time", 0);
                    if (startTime != 0) {
                        String text = DateUtil.formatMillis(startTime, DateUtil.dateChineseFormat.get());
                        goTimeView.setText(text);
                    }
                    endTime = data.getLongExtra("key_end_time", 0);
                    if (endTime != 0) {
                        String text = DateUtil.formatMillis(endTime, DateUtil.dateChineseFormat.get());
                        String actualText = goTimeView.getText().toString();
                        actualText += ("-" + text);
                        goTimeView.setText(actualText);
                    }
                    updateConfirmButton();
                    updatePrice();
                } else if (requestCode == REQUEST_CODE_PAY_ORDER) {
                    // Both reception values default to empty strings when the extras are missing.
                    String reminderPerson = "";
                    String reminderPhone = "";
                    if (data != null) {
                        if (data.hasExtra("other_reception_name")) {
                            reminderPerson = data.getStringExtra("other_reception_name");
                        }
                        if (data.hasExtra("other_reception_reason")) {
                            reminderPhone = data.getStringExtra("other_reception_reason");
                        }
                    }
                    // Sends modifiedPrice as is, so 0 goes out when the user set no manual price,
                    // along with the journey's own start time.
                    orderManager.requestCreateGuideOrder(journeyInfo.endTime, journeyInfo.journeyId, guestCount, startTime, "", "", endTime, "",
                            "", "", "", getSelectedPriceId(), modifiedPrice, journeyInfo.startTime, reminderPerson, reminderPhone);
                } else if (requestCode == REQUEST_CODE_MOUNTED_PAY) {
                    applyModifiedPrice(data.getStringExtra("value"));
                }
                break;
            case 162:
                submitOrder();
                break;
            case REQUEST_CODE_SELECT_COUNTRY_CODE:
                // The country code changes only when a non-empty value comes back, so the current
                // code is kept otherwise.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("select_country_code"))) {
                    countryCodeView.setText(data.getStringExtra("select_country_code"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(Cmd cmd, Message msg) {
        // Switches to the loading view; onResponse(Order) and onError switch back to the main
        // view.
        showLoadingView();
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Restores the main view and shows the server's message as a toast.
        showMainView();
        ToastUtil.showToast(context, msg);
    }

    private void openPriceDetail() {
        // Passes the journey's day count and the formatted totalPrice to the detail page.
        Navigator.openBrowserUrl(this, String.valueOf(journeyInfo.days), TextFormatUtil.formatFloat(totalPrice));
    }

    /**
     * Ignores empty text and any parsed value that equals Float.MIN_VALUE or is not positive.
     * Otherwise, it shows the manual price and its deposit (800 with distance 0.5 gives 400) and
     * fetches a fee for it. totalPrice is left unchanged.
     */
    private void applyModifiedPrice(String result) {
        if (!TextUtils.isEmpty(result)) {
            float price = TextFormatUtil.parseFloatSafe(result);
            if (price != Float.MIN_VALUE && price > 0) {
                modifiedPrice = price;
                totalPriceView.setText(Html.fromHtml(getString(R.string.pay_subscription_modify,
                        TextFormatUtil.formatFloat(modifiedPrice))));
                cashPayCount.setText(getString(R.string.deposit_calculate_text, TextFormatUtil.formatFloat(modifiedPrice),
                        (int) (journeyInfo.distance * 100), TextFormatUtil.formatFloat(modifiedPrice * journeyInfo.distance)));
                requestChannelFee(modifiedPrice);
            }
        }
    }

    private void requestChannelFee(float priceAmount) {
        // The fee is keyed by journey id and amount; the reply arrives in channelFeeCallback.
        channelFeeManager.requestChannelFee(journeyInfo.journeyId, priceAmount);
    }
}
