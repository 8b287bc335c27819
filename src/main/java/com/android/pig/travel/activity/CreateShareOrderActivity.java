/*
 * Screen for booking seats on a shared-car order, described by the OrderShareInfoDetail passed in
 * the launching intent. Setup reads that detail, fills the journey views, prefills the contact
 * name and phone from the user session, and registers a submit callback with the requester;
 * onDestroy unregisters it. The plus and minus buttons keep the guest count between 1 and the
 * remaining seats and recompute the total price on each change. Submitting checks the contact
 * fields and opens the car-notice screen for a result, and the booking request is sent only when
 * that screen returns RESULT_OK. The callback then shows a loading dialog, and on success it opens
 * the new order and closes this screen.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.BookShareOrderRequester;
import com.android.pig.travel.callback.OrderSubmitView;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.OrderLinkInputView;
import com.android.pig.travel.view.ProcessView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderShareInfoDetail;
import com.squareup.wire.Message;

/**
 * 创建拼车订单的activity
 */
public class CreateShareOrderActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Request code for the car-notice screen; onActivityResult compares the returned code with it
     * to decide whether to place the order.
     */
    private static final int REQUEST_CODE_CAR_NOTICE = 0x00CE;

    /**
     * Number of guests being booked; it starts at 1 and decreaseGuestCount never lets it fall
     * below that, so a booking always has at least one guest.
     */
    private int guestCount = 1;
    /**
     * Upper bound for guestCount, copied from the share detail's remainNumber; it stays 0 when no
     * detail was passed, and then every plus tap shows the over-limit toast.
     */
    private int maxGuestCount;
    private ImageView journeyImageView;
    private TextView journeyNameView;
    private TextView journeyAddressView;
    private TextView priceView;
    private TextView goTimeView;
    private TextView guestNumberView;
    private TextView cashPayCountView;
    private OrderLinkInputView orderLinkInputView;
    private EditText backInfoEditText;
    private Button submitButton;

    /**
     * Share order read from the intent, possibly null; bindJourneyData, updatePriceView and
     * createShareOrder each check it first, so without it the screen shows no journey data and
     * sends no request.
     */
    private OrderShareInfoDetail shareDetail;

    /**
     * The callback is added in onInitView and removed in onDestroy, so its registration matches
     * the activity's lifetime.
     */
    private BookShareOrderRequester orderManager = new BookShareOrderRequester();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_share_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // A missing extra leaves this null, which the rest of the screen tolerates.
        shareDetail = (OrderShareInfoDetail) getIntent().getSerializableExtra("order_share_detail");
        // initViews must run before bindJourneyData, because binding writes into the view fields
        // that initViews assigns.
        initViews();
        bindJourneyData();

        orderManager.addListener(orderCallback);
    }


    @Override
    protected void onDestroy() {
        orderManager.removeListener(orderCallback);
        super.onDestroy();
    }

    private void initViews() {
        ProcessView processView = (ProcessView) findViewById(R.id.order_process_v);
        // The progress bar starts at step 0, the first label of the share-order flow.
        processView.setLabels(getResources().getStringArray(R.array.share_order_process_state_array));
        processView.setProgress(0);

        journeyImageView = (ImageView) findViewById(R.id.journey_img);
        journeyNameView = (TextView) findViewById(R.id.journey_name_view);
        journeyAddressView = (TextView) findViewById(R.id.journey_address_desc);
        goTimeView = (TextView) findViewById(R.id.go_time);
        cashPayCountView = (TextView) findViewById(R.id.cash_pay_count);

        guestNumberView = (TextView) findViewById(R.id.guest_number);
        findViewById(R.id.add_guest).setOnClickListener(this);
        findViewById(R.id.sub_guest).setOnClickListener(this);
        orderLinkInputView = (OrderLinkInputView) findViewById(R.id.order_link_inputView);
        // The contact fields start with the signed-in user's mobile number and nickname;
        // validateAndSubmit later rejects them only if they are empty.
        orderLinkInputView.setPhone(UserSessionManager.getInstance().getMobileNumber());
        orderLinkInputView.setName(UserSessionManager.getInstance().getNickname());
        submitButton = (Button) findViewById(R.id.btn_ok);
        submitButton.setOnClickListener(this);
        backInfoEditText = (EditText) findViewById(R.id.back_info);
        priceView = (TextView) findViewById(R.id.price_view);
    }

    private void bindJourneyData() {
        if (shareDetail != null) {
            // The cover is requested square at the thumbnail width in pixels, so both size
            // arguments of the URL get the same value.
            int picWid = getResources().getDimensionPixelSize(R.dimen.journey_thu_cover_img_width);
            String imgUrl = ImageUtils.buildImageUrl(shareDetail.imgUrl, picWid, picWid);
            ImageUtils.loadImageInContext(CreateShareOrderActivity.this, journeyImageView, imgUrl);
            journeyNameView.setText(shareDetail.name);
            journeyAddressView.setText(shareDetail.address);
            priceView.setText(shareDetail.selectPrice);
            goTimeView.setText(shareDetail.assembleTime);

            // 最大购票数量为拼车剩余资源数
            maxGuestCount = shareDetail.remainNumber;
            // Shows the total for the starting count of one guest.
            updatePriceView();
        }
    }

    // 减号
    public void decreaseGuestCount() {
        // At 1 the tap is ignored silently, unlike the upper bound, which shows a toast.
        if (guestCount > 1) {
            --guestCount;
            guestNumberView.setText(String.valueOf(guestCount));
            updatePriceView();
        }
    }

    // 加号
    public void increaseGuestCount() {
        // Example with remainNumber 3: taps take the count from 1 to 2 to 3, and a third tap shows
        // the over-limit toast instead.
        if (guestCount < maxGuestCount) {
            ++guestCount;
            guestNumberView.setText(String.valueOf(guestCount));
            updatePriceView();
        } else {
            ToastUtil.showToastRes(this, R.string.toast_more_than_max_number);
        }
    }

    private void updatePriceView() {
        if (shareDetail != null) {
            // The total comes from OrderUtil.computePrice, given the unit price as a float, the
            // current guest count, two zero values and the detail's price string; it is then
            // formatted into the price_yuan string.
            float total = OrderUtil.computePrice(
                    shareDetail.unitPrice.price.floatValue(), guestCount, 0L, 0L, shareDetail.priceStr);
            cashPayCountView.setText(getString(R.string.price_yuan, TextFormatUtil.formatFloat(total)));
        }
    }

    private void validateAndSubmit() {
        String name = orderLinkInputView.getName();
        String phone = orderLinkInputView.getPhone();

        // The name is checked before the phone, so only the first empty field gets a toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, getResources().getString(R.string.input_name_toast));
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getResources().getString(R.string.input_mobile_toast));
        } else {
            // Passing validation does not place the order; the booking is sent only if the notice
            // screen comes back with RESULT_OK and this request code.
            Navigator.openShareCarNotice(this, REQUEST_CODE_CAR_NOTICE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                validateAndSubmit();
                break;
            case R.id.add_guest:
                increaseGuestCount();
                break;
            case R.id.sub_guest:
                decreaseGuestCount();
                break;
            default:
                break;
        }
    }

    /**
     * onResponse shows the loading dialog, and onLoaded and onError both hide it; onLoaded opens
     * the created order by its number and finishes, so going back does not return to this form.
     */
    private OrderSubmitView orderCallback = new OrderSubmitView() {
        @Override
        public void onLoaded(Order order) {
            hideLoadingDialog();
            Navigator.openOrder(CreateShareOrderActivity.this, order.orderNo);
            finish();
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {
            showLoadingDialogWithMessage(getResources().getString(R.string.label_creating_order));
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(errorMessage);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks are independent: the first places the order once the notice is accepted,
        // and the second copies the select_country_code extra into the contact input whenever
        // result code 166 arrives with data. super runs in every case.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAR_NOTICE) {
            createShareOrder();
        }
        if (resultCode == 166 && data != null) {
            String countryCode = data.getStringExtra("select_country_code");
            orderLinkInputView.setCountryCode(countryCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void createShareOrder() {
        String linkName = orderLinkInputView.getName();
        // The request carries getFullPhone, not the getPhone value that validation checked.
        String fullPhoneNO = orderLinkInputView.getFullPhone();
        String remark = backInfoEditText.getText().toString();

        // The inputs are read before this check; with no detail nothing is sent, and no loading
        // dialog appears, because only the callback's onResponse shows it.
        if (shareDetail == null) {
            return;
        }
        // 发请求下订单
        orderManager.requestBookShareOrder(shareDetail.orderNo, guestCount, linkName, fullPhoneNO, remark);
    }
}
