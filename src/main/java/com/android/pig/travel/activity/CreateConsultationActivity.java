/*
 * Builds a consultation order for one journey passed in as a serialized JourneyInfo. It shows the
 * journey cover, guide avatar and price options, and lets the user pick a price item, a guest
 * count and dates; updatePrice refreshes the total and the confirm button after every change.
 * Confirming sends a create request through the shared ConsultOrderRequester. orderCallback, added
 * in onInitView and removed in onDestroy, reacts to the outcome by opening a group or one-to-one
 * chat and closing the screen. Users without a verified mobile number are sent to verification
 * instead of sending the request.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.ConsultOrderRequester;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.module.JourneyInfo;
import com.android.pig.travel.view.JourneyCoverView;
import com.android.pig.travel.view.OrderPriceView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ConsultOrder;
import com.obririx.api.business.protobuf.JourneyPriceItem;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;

public class CreateConsultationActivity extends BaseActivity {

    @BindView(R.id.add_guest)
    ImageButton addGuest;
    @BindView(R.id.price_info_contain)
    LinearLayout priceInfoContain;
    @BindView(R.id.journey_cover_v)
    JourneyCoverView coverView;
    @BindView(R.id.go_time)
    TextView goTimeView;
    @BindView(R.id.sub_guest)
    ImageButton subGuest;
    @BindView(R.id.guest_number)
    TextView guestNumber;
    @BindView(R.id.back_info)
    EditText backInfo;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.msg_title)
    TextView messageTitleView;
    @BindView(R.id.price_info_v)
    TextView priceInfoV;
    @BindView(R.id.confirm_btn_view)
    RelativeLayout confirmBtnView;
    @BindView(R.id.ava_img)
    ImageView avaImg;
    @BindView(R.id.guide_desc_view)
    TextView guideDescView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * 0 means "not chosen yet". updatePrice keeps the confirm button disabled while startTime is
     * 0.
     */
    private long startTime = 0;
    /**
     * Also 0 until chosen. For day-unit journeys, updatePrice also requires it to be set and not
     * earlier than startTime.
     */
    private long endTime = 0;
    /**
     * addGuest and subGuest keep this between 1 and 1000.
     */
    private int guestCount = 1;
    /**
     * Read once from the intent. Besides feeding the views, its endTime becomes the one-to-one
     * chat peer id and is the first argument of the create request.
     */
    private JourneyInfo createOrderInfo;
    private JourneyPriceItem selectedPriceItem;
    /**
     * Shared instance, so the addListener in onInitView is paired with removeListener in
     * onDestroy.
     */
    private ConsultOrderRequester consultOrderManager = ConsultOrderRequester.getInstance();

    /**
     * The loading dialog is shown in onResponse and hidden in onConsultCreated and onError. A
     * created order sets RESULT_OK for the caller before the chat opens.
     */
    private CmdCallback orderCallback = new ConsultOrderRequester.CreateConsultationListener() {
        @Override
        public void onConsultCreated(final ConsultOrder order) {
            hideLoadingDialog();
            setResult(RESULT_OK);
            // On a first creation, the chat opens and the first-time flag is cleared only once the
            // tip dialog is dismissed.
            if (DataCache.isFirstCreateConsultation()) {
                String message = getResources().getString(R.string.first_create_order_message);
                DialogUtils.showMessageDialogWithDismiss(getString(R.string.order_tips), message, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DataCache.markCreateConsultationNotFirst();
                        openConversation(order);
                    }
                }).show();
            } else {
                openConversation(order);
            }
        }

        @Override
        public void onResponse(Cmd command, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String errorMsg) {
            hideLoadingDialog();
            DialogUtils.showMessageDialog(getString(R.string.system_tips), errorMsg).show();
        }
    };

    /**
     * With a group id, the order's remark is sent to that group and the group chat opens.
     * Otherwise the remark goes to a one-to-one conversation whose peer is createOrderInfo.endTime
     * as a string. Both paths finish this screen.
     */
    private void openConversation(ConsultOrder order) {
        if(order != null && order.order != null && !TextUtils.isEmpty(order.order.groupId)){
            ImManager.getInstance().sendTextMessage(order.order.groupId, TIMConversationType.Group, order.order.remark);
            OrderUtil.openGroupChat(this, order.order);
        }else{
            ImManager.getInstance().sendTextMessage(String.valueOf(createOrderInfo.endTime), TIMConversationType.C2C, order.order.remark);
            Navigator.openChat(this, String.valueOf(createOrderInfo.endTime), createOrderInfo.coverUrl, TIMConversationType.C2C);
        }
        finish();
    }

    @OnClick(R.id.add_guest)
    public void addGuest(View view) {
        // Capped at 1000 guests; further taps do nothing.
        if (guestCount < 1000) {
            guestCount += 1;
            guestNumber.setText(String.valueOf(guestCount));
            updatePrice();
        }
    }

    @OnClick(R.id.sub_guest)
    public void subGuest(View view) {
        // The count never drops below 1.
        if (guestCount > 1) {
            guestCount -= 1;
            guestNumber.setText(String.valueOf(guestCount));
            updatePrice();
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind can find the annotated views.
        setContentView(R.layout.activity_create_consultation);
        ButterKnife.bind(this);
        // showOrderInfo dereferences this, so the extra must be present.
        createOrderInfo = (JourneyInfo) getIntent().getSerializableExtra("create_order_info");
        showOrderInfo();
        consultOrderManager.addListener(orderCallback);
        // Unverified users see the button labelled as a next step, since confirming takes them to
        // phone verification first.
        if(!UserSessionManager.getInstance().isMobileVerified()){
            confirmBtn.setText(getString(R.string.next));
        }
    }


    private void showOrderInfo() {
        coverView.setCoverUrl(createOrderInfo.startCity);
        coverView.setName(createOrderInfo.title);
        String dateText = createOrderInfo.date + "\n" + createOrderInfo.endCity;
        coverView.setAddress(dateText);
        coverView.setOnClickListener(null);

        // getDimension returns pixels as a float, and the cast truncates. The same width is used
        // for both sides of the requested image.
        int avaWidth = (int) getResources().getDimension(R.dimen.ava_width);
        String avaUrl = ImageUtils.buildImageUrl(createOrderInfo.remark, avaWidth, avaWidth);
        ImageUtils.loadRoundedImage(this, avaImg, avaUrl, R.drawable.default_user_bg);

        // Several items show one checkable row each, with the first checked and selected. A single
        // item is selected without showing rows. With none, selectedPriceItem stays null and
        // updatePrice returns early.
        int size = ListUtils.size(createOrderInfo.priceItems);
        // Clearing first leaves the container holding only price rows, in list order.
        // priceClickListener relies on this to map a row index to a list index.
        priceInfoContain.removeAllViews();
        if (size > 1) {
            this.selectedPriceItem = createOrderInfo.priceItems.get(0);
            for (int i = 0; i < size; i++) {
                OrderPriceView priceView = new OrderPriceView(context);
                JourneyPriceItem item = createOrderInfo.priceItems.get(i);
                priceView.setIndex(i);
                priceView.setTitle(item.name);
                // Each row label combines the formatted price with the item's unit.
                priceView.setPrice(getResources().getString(R.string.journey_price, TextFormatUtil.formatFloat(item.price.floatValue()), item.unit));
                priceView.setOnClickListener(priceClickListener);
                if (i == 0) {
                    priceView.setChecked(true);
                }
                priceInfoContain.addView(priceView);
            }
        } else if (size == 1) {
            this.selectedPriceItem = createOrderInfo.priceItems.get(0);
        } else {
            this.selectedPriceItem = null;
        }
        guideDescView.setText(getString(R.string.guide_welcom, createOrderInfo.coverUrl));
        // Only journeys without a day unit replace the date label with the time-zone prompt text.
        if (!OrderUtil.hasDayUnit(createOrderInfo)) {
            goTimeView.setText(getString(R.string.create_order_time_zone_text));
        }
        messageTitleView.setText(getString(R.string.send_message_tips));
        // Runs with startTime still 0, so the confirm button starts disabled while the total for
        // the default item and one guest is shown.
        updatePrice();
    }

    /**
     * The tapped row's position among the container's children is used as the index into
     * priceItems. For example, tapping the third row selects priceItems.get(2), checks that row
     * and unchecks the others, then recomputes the total.
     */
    private View.OnClickListener priceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof OrderPriceView) {
                int count = priceInfoContain.getChildCount();
                for (int i = 0; i < count; i++) {
                    View item = priceInfoContain.getChildAt(i);
                    if (item instanceof OrderPriceView) {
                        if (item.equals(v)) {
                            selectedPriceItem = createOrderInfo.priceItems.get(i);
                            ((OrderPriceView) v).setChecked(true);
                        } else {
                            ((OrderPriceView) item).setChecked(false);
                        }
                    }
                }
                updatePrice();
            }
        }
    };

    @OnClick(R.id.select_time_zone)
    public void selectTime(View v) {
        // onActivityResult matches request code 202 to read the chosen dates; the day-unit flag is
        // forwarded to the calendar.
        Navigator.openCalendarChoose(this, OrderUtil.hasDayUnit(createOrderInfo), 202);
    }

    private int getSelectedPriceItemId() {
        if (selectedPriceItem != null) {
            return selectedPriceItem.id.intValue();
        }
        // 0 is sent as the price item id when the journey has no price items.
        return 0;
    }

    @OnClick(R.id.confirm_btn_view)
    public void createConsulation(View view) {
        // Unverified users get a dialog whose dismissal opens the mobile verification page; no
        // request is sent on this path.
        if (!UserSessionManager.getInstance().isMobileVerified()) {
            DialogUtils.showMessageDialogWithDismiss(getString(R.string.create_order_tips_title), getString(R.string.tips_verify_phone),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("mobileVerify"), true, 0);
                        }
                    }).show();
        }else{
            // The typed note, or the default greeting string when the box is empty, goes as the
            // last argument of the request.
            String endCity = TextUtils.isEmpty(backInfo.getText()) ? getString(R.string.hello_msg) : backInfo.getText().toString();
            consultOrderManager.requestCreateConsultation(createOrderInfo.endTime, createOrderInfo.journeyId, guestCount, startTime,
                    UserSessionManager.getInstance().getNickname(), UserSessionManager.getInstance().getMobileNumber(), endTime,
                    getSelectedPriceItemId(), endCity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        consultOrderManager.removeListener(orderCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 202) {
            // A missing extra reads as 0. That skips the label update and marks the start as not
            // chosen.
            startTime = data.getLongExtra("key_start_time", 0);
            if (startTime != 0) {
                String startTxt = DateUtil.formatMillis(startTime, DateUtil.dateChineseFormat.get());
                goTimeView.setText(startTxt);
            }
            endTime = data.getLongExtra("key_end_time", 0);
            if (endTime != 0) {
                String endTxt = DateUtil.formatMillis(endTime, DateUtil.dateChineseFormat.get());
                // The end date is appended to the label's current text, giving two formatted dates
                // joined by a hyphen.
                String startTxt = goTimeView.getText().toString();
                goTimeView.setText(startTxt + '-' + endTxt);
            }
            updatePrice();
        }else if(requestCode ==  162){
            String endCity = TextUtils.isEmpty(backInfo.getText()) ? getString(R.string.hello_msg) : backInfo.getText().toString();
            consultOrderManager.requestCreateConsultation(createOrderInfo.endTime, createOrderInfo.journeyId, guestCount, startTime,
                    UserSessionManager.getInstance().getNickname(), UserSessionManager.getInstance().getMobileNumber(), endTime,
                    getSelectedPriceItemId(), endCity);
        }
    }

    private void updatePrice() {
        // Without journey data or a selected item there is nothing to price, so the button keeps
        // its current state.
        if (createOrderInfo == null || selectedPriceItem == null) return;
        float price = OrderUtil.computePrice(selectedPriceItem.price.floatValue(), guestCount, startTime, endTime, selectedPriceItem.unit);
        // Enabled only when a start is chosen and, for day-unit journeys, an end is also chosen
        // and not before the start. For example, a day-unit journey with startTime set and endTime
        // 0 is disabled. A journey without a day unit is enabled by a set startTime alone.
        if(startTime != 0 && (!OrderUtil.hasDayUnit(createOrderInfo) || endTime !=0) && !(OrderUtil.hasDayUnit(createOrderInfo) && startTime > endTime)){
            confirmBtnView.setEnabled(true);
        }else{
            confirmBtnView.setEnabled(false);
        }
        // The total is shown even while the button stays disabled.
        priceInfoV.setText(getString(R.string.total_price, TextFormatUtil.formatFloat(price)));
    }
}
