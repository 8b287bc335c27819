/*
 * Confirms a booking that arrives as a serialized BookInfo in the "book_info" extra, and submits
 * it as a new order. initViews fills the screen from BookInfo and from the session's nickname and
 * user id. The create button checks for a name and a phone, and an unverified mobile sends the
 * user to the mobileVerify route first. Only then does CreateOrderRequester get the request. Its
 * callback shows a loading dialog and then, on success, a tips dialog. Dismissing that dialog
 * clears the first-order flag, sends the remark over IM, opens the chat and finishes the activity.
 * The back key asks for confirmation before leaving.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.BookInfo;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.JourneyCoverView;
import com.android.pig.travel.view.OrderLinkInputView;
import com.android.pig.travel.view.PriceDescView;
import com.android.pig.travel.view.ProcessView;
import com.android.pig.travel.view.TextAreaItem;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;

public class BookOrderActivity extends ToolbarActivity {

    private Button createOrderButton;

    private JourneyCoverView journeyCoverView;
    private TextView journeyTypeName;
    private TextView startTimeView;
    private TextView guestNumberView;
    private PriceDescView depositView;
    private PriceDescView totalPriceView;
    private OrderLinkInputView linkInputView;
    private TextAreaItem remarkView;

    private BookInfo bookInfo;

    private CreateOrderRequester orderManager = new CreateOrderRequester();

    private OrderCallback orderCallback = new OrderCallback() {

        @Override
        public void onResponse(final Order order) {
            hideLoadingDialog();
            String message;
            // The first-order message appears on every success until a tips dialog has been
            // dismissed, because the flag is only cleared in onDismiss.
            if (DataCache.isFirstCreateOrder()) {
                message = getResources().getString(R.string.first_create_order_message);
            } else {
                message = getResources().getString(R.string.order_to_be_confirm_toast);
            }
            DialogUtils.showMessageDialogWithDismiss(getString(R.string.order_tips), message,
                    new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The order matters: the flag is cleared, then the chat is opened from this
                    // activity, and only then does the activity finish.
                    DataCache.markCreateOrderNotFirst();
                    onOrderCreated(order);
                    finish();
                }
            }).show();
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            // This dialog stays up until onResponse(Order) or onError hides it.
            showLoadingDialogWithMessage("提交订单中...");
        }

        @Override
        public void onError(int errCode, String errMsg) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(errMsg);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        orderManager.addListener(orderCallback);
        bookInfo = (BookInfo) getIntent().getSerializableExtra("book_info");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Here the listener is removed before super.onDestroy, which is the reverse of
        // BillDetailActivity.
        orderManager.removeListener(orderCallback);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ask before leaving an unfinished order
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showConfirmDialog(getString(R.string.order_tips),
                    getString(R.string.order_not_finish_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
            return true;
        }
        return false;
    }

    private void initViews() {
        createOrderButton = (Button) findViewById(R.id.btn_create_order);

        journeyCoverView = (JourneyCoverView) findViewById(R.id.journey_cover_view);
        journeyTypeName = (TextView) findViewById(R.id.tv_journey_type_name);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        guestNumberView = (TextView) findViewById(R.id.tv_guest_number);
        depositView = (PriceDescView) findViewById(R.id.deposit_view);
        totalPriceView = (PriceDescView) findViewById(R.id.total_price_view);
        linkInputView = (OrderLinkInputView) findViewById(R.id.link_input_view);
        remarkView = (TextAreaItem) findViewById(R.id.remark_view);
        // The remark is prefilled only when BookInfo exists and carries a non-empty remark.
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.remark)) {
            remarkView.setText(bookInfo.remark);
        }
        ProcessView processView = (ProcessView) findViewById(R.id.order_process_v);
        processView.setLabels(getResources().getStringArray(R.array.order_process_state_array));
        // Progress 0 marks the first label of order_process_state_array as the current step.
        processView.setProgress(0);

        if (bookInfo != null) {
            journeyCoverView.setCoverUrl(bookInfo.imageUrl);
            journeyCoverView.setName(bookInfo.name);
            journeyCoverView.setAddress(bookInfo.address);
            journeyTypeName.setText(bookInfo.typeName);
            guestNumberView.setText(getResources().getString(
                    R.string.create_order_number_desc, bookInfo.count));

            String startString = DateUtil.formatMillis(bookInfo.startTime, DateUtil.dateChineseFormat.get());
            String endString = "";
            // An endTime of 0 or less leaves endString empty, so only the start date is shown.
            // When both dates are present, go_time_desc receives "start-end".
            if (bookInfo.endTime > 0) {
                endString = DateUtil.formatMillis(bookInfo.endTime, DateUtil.dateChineseFormat.get());
            }
            String startEndString;
            if (TextUtils.isEmpty(startString) || TextUtils.isEmpty(endString)) {
                startEndString = getResources().getString(R.string.go_time_desc, startString);
            } else {
                startEndString = getResources().getString(R.string.go_time_desc, startString + "-" + endString);
            }
            startTimeView.setText(startEndString);

            totalPriceView.setDesc(getResources().getString(R.string.price_yuan, TextFormatUtil.formatFloat(bookInfo.price)));
            // A depositPercent below 1 shows the price, the percent truncated to an int, and price
            // times percent. For example, 0.5 on a price of 1000 gives 50 and 500, while a percent
            // of 1 or more hides the deposit line.
            if (bookInfo.depositPercent < 1) {
                depositView.setVisibility(View.VISIBLE);
                depositView.setDesc(getString(R.string.deposit_calculate_text, TextFormatUtil.formatFloat(bookInfo.price),
                        (int) (bookInfo.depositPercent * 100), TextFormatUtil.formatFloat(bookInfo.price * bookInfo.depositPercent)));
            } else {
                depositView.setVisibility(View.GONE);
            }
            linkInputView.setName(UserSessionManager.getInstance().getNickname());
            // The phone field starts out filled with the session user id turned into a string.
            linkInputView.setPhone(String.valueOf(UserSessionManager.getInstance().getUserId()));
        }

        createOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    private void submitOrder() {
        // Without BookInfo nothing is validated or sent.
        if (bookInfo == null) {
            return;
        }
        // The name is checked before the phone, so only one toast appears per click.
        if (TextUtils.isEmpty(linkInputView.getName())) {
            ToastUtil.showToast(this, "请填写姓名");
        } else if (TextUtils.isEmpty(linkInputView.getPhone())) {
            ToastUtil.showToast(this, "请填写联系电话");
        } else {
            if (UserSessionManager.getInstance().isMobileVerified()) {
                createOrder();
            } else {
                DialogUtils.showMessageDialogWithDismiss(getString(R.string.create_order_tips_title),
                        getString(R.string.tips_verify_phone), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Verification starts with request code 0 and gets the phone as country
                        // code and number joined by a dash. The order itself is not created from
                        // this path.
                        UriRouter.openUriForResult(context, UriRouter.buildInnerUrlWithParams("mobileVerify",
                                new Pair<>("phone",
                                        TextFormatUtil.joinWithDash(linkInputView.getCountryCode(), linkInputView.getPhone())),
                                new Pair<>("topic_name", getString(R.string.title_auth_phone_number)))
                                , true, 0);

                    }
                }).show();
            }
        }
    }

    private void createOrder() {
        // The guide, journey, count and dates come from BookInfo, the contact and remark come from
        // the form, and priceItem.id is narrowed to an int, so priceItem must be non-null here.
        orderManager.requestCreateOrder(bookInfo.guideId, bookInfo.journeyId, bookInfo.count,
                bookInfo.startTime, linkInputView.getName(), linkInputView.getFullPhone(),
                bookInfo.endTime, remarkView.getText(),
                "", "", "", bookInfo.priceItem.id.intValue());
    }

    private void onOrderCreated(Order order) {
        // A non-empty groupId sends the remark to the group and opens the group chat. Otherwise
        // the guide's id, as a string, addresses a one-to-one chat whose first message is the
        // remark.
        if (!TextUtils.isEmpty(order.groupId)) {
            ImManager.getInstance().sendTextMessage(order.groupId, TIMConversationType.Group, getRemark());
            OrderUtil.openGroupChat(this, order);
        } else {
            // In this branch order.journey.guide must be non-null, since both its id and its name
            // are read.
            ImManager.getInstance().sendTextMessage(String.valueOf(order.journey.guide.id), TIMConversationType.C2C, getRemark());
            Navigator.openChat(this, String.valueOf(order.journey.guide.id), order.journey.guide.name, TIMConversationType.C2C);
        }
    }

    private String getRemark() {
        // An empty remark is replaced by hello_msg, so the first message is never the empty
        // remark.
        return TextUtils.isEmpty(remarkView.getText()) ? getString(R.string.hello_msg) : remarkView.getText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result carries the selected country code
        if (resultCode == 166 && data != null) {
            // super.onActivityResult runs for every result, while the country code is applied only
            // for result code 166 with non-null data.
            String countryCode = data.getStringExtra("select_country_code");
            linkInputView.setCountryCode(countryCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
