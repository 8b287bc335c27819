/*
 * Form for answering a shared-order request: the user either accepts with a people count, meeting
 * time and address, or rejects. Defaults come from intent extras. Submit sends the choice through
 * AcceptShareOrderHandler, whose listener shows loading, then finishes with RESULT_OK on success
 * or shows the error as a toast. The listener is added in onInitView and removed in onDestroy.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.pig.travel.request.AcceptShareOrderHandler;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.bigkoo.pickerview.TimePickerView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderShareInfoState;
import com.squareup.wire.Message;

import java.util.Calendar;
import java.util.Date;

public class AskOrderShareActivity extends ToolbarActivity implements View.OnClickListener {

    private View acceptLayout;
    private RadioButton acceptButton;
    private View rejectLayout;
    private RadioButton rejectButton;
    private View acceptInputLayout;
    private TextView assembleTimeView;
    private EditText assembleAddressView;
    private ImageButton addPeopleButton;
    private ImageButton subPeopleButton;
    private TextView peopleNumberView;
    private TimePickerView timePicker;
    private String orderNo;

    /**
     * Number of people sent on accept. It starts from the intent extra or 1, and the buttons never
     * take it below 1.
     */
    private int remainNumber = 1;
    /**
     * Last picked time, used to reopen the picker at that time. It stays null until the first
     * pick; prefilled time text does not set it.
     */
    private Calendar assembleCalendar;
    /**
     * Text sent as the meeting time, set from the intent extra or from the picker.
     */
    private String assembleTimeText;
    private OrderShareInfoState initialShareState;
    /**
     * Starts as accept; only selectAccept and selectReject change it.
     */
    private OrderShareInfoState selectedShareState = OrderShareInfoState.ORDER_SHARE_ACCEPT;
    private AcceptShareOrderHandler orderShareManager = new AcceptShareOrderHandler();
    private DismissCallback orderShareListener = new DismissCallback() {
        @Override
        public void onAction() {
            hideLoadingDialog();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int errorId, String errorMessage) {
            hideLoadingDialog();
            ToastUtil.showToast(AskOrderShareActivity.this, errorMessage);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ask_share_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        orderShareManager.addListener(orderShareListener);
        orderNo = getIntent().getStringExtra("order_no");
        // Without the extra, -1 is read. Only a value that maps to ORDER_SHARE_REJECT opens the
        // form on reject.
        initialShareState = OrderShareInfoState.fromValue(getIntent().getIntExtra("default_order_share_state", -1));
        initViews();
    }

    @Override
    protected void onDestroy() {
        orderShareManager.removeListener(orderShareListener);
        super.onDestroy();
    }

    private void initViews() {
        acceptLayout = findViewById(R.id.accept_layout);
        rejectLayout = findViewById(R.id.reject_layout);
        acceptLayout.setOnClickListener(this);
        rejectLayout.setOnClickListener(this);
        acceptButton = (RadioButton)findViewById(R.id.accept_btn);
        rejectButton = (RadioButton)findViewById(R.id.reject_btn);
        acceptInputLayout = findViewById(R.id.accept_input_layout);
        assembleTimeView = (TextView)findViewById(R.id.assemble_time);
        assembleTimeView.setOnClickListener(this);
        assembleAddressView = (EditText)findViewById(R.id.et_assemble_address);
        addPeopleButton = (ImageButton)findViewById(R.id.add_people);
        subPeopleButton = (ImageButton)findViewById(R.id.sub_people);
        subPeopleButton.setOnClickListener(this);
        addPeopleButton.setOnClickListener(this);
        peopleNumberView = (TextView)findViewById(R.id.people_number);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        // The picker shows hours and minutes only, and the chosen Date goes to onTimeSelected.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                onTimeSelected(date);
            }
        }).setType(TimePickerView.Type.HOURS_MINS).build();

        if (null != initialShareState && initialShareState == OrderShareInfoState.ORDER_SHARE_REJECT) {
            selectReject();
        }
        remainNumber = getIntent().getIntExtra("order_share_remain_number", 1);
        peopleNumberView.setText(String.valueOf(remainNumber));
        String address = getIntent().getStringExtra("order_share_assemble_address");
        if (!TextUtils.isEmpty(address)) {
            assembleAddressView.setText(address);
        }
        String assembleTime = getIntent().getStringExtra("order_share_assemble_time");
        // The prefilled time also fills assembleTimeText, so accept can be submitted without
        // opening the picker.
        if (!TextUtils.isEmpty(assembleTime)) {
            assembleTimeView.setText(assembleTime);
            assembleTimeText = assembleTime;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                submit();
                break;
            case R.id.accept_layout:
                selectAccept();
                break;
            case R.id.reject_layout:
                selectReject();
                break;
            case R.id.add_people:
                increasePeople();
                break;
            case R.id.sub_people:
                decreasePeople();
                break;
            case R.id.assemble_time:
                showTimePicker();
                break;
            default:
                break;
        }
    }

    private void selectAccept() {
        // Tapping the option that is already checked does nothing. Otherwise the state, both radio
        // buttons and the input visibility change together.
        if (!acceptButton.isChecked()) {
            selectedShareState = OrderShareInfoState.ORDER_SHARE_ACCEPT;
            acceptButton.setChecked(true);
            rejectButton.setChecked(false);
            acceptInputLayout.setVisibility(View.VISIBLE);
        }
    }

    private void selectReject() {
        if (!rejectButton.isChecked()) {
            selectedShareState = OrderShareInfoState.ORDER_SHARE_REJECT;
            acceptButton.setChecked(false);
            rejectButton.setChecked(true);
            acceptInputLayout.setVisibility(View.GONE);
        }
    }

    private void submit() {
        // Accept is sent only when the address and time text are both non-empty; otherwise nothing
        // is sent and no message is shown. Reject sends a count of 0 and an empty address, with
        // the current time text, which may be null.
        if (selectedShareState == OrderShareInfoState.ORDER_SHARE_ACCEPT) {
            String address = assembleAddressView.getText().toString();
            if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(assembleTimeText)) {
                orderShareManager.acceptShareOrder(orderNo, remainNumber, assembleTimeText, address, OrderShareInfoState.ORDER_SHARE_ACCEPT);
            }
        } else {
            orderShareManager.acceptShareOrder(orderNo, 0, assembleTimeText, "", OrderShareInfoState.ORDER_SHARE_REJECT);
        }
    }

    private void showTimePicker() {
        // The first open starts at the current time; later opens resume at the last pick.
        if (null == assembleCalendar) {
            assembleCalendar = Calendar.getInstance();
        }
        timePicker.setDate(assembleCalendar);
        timePicker.show();
    }

    private void onTimeSelected(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        assembleCalendar = calendar;
        assembleTimeText = DateUtil.formatTime(date);
        assembleTimeView.setText(assembleTimeText);
    }

    public void increasePeople() {
        remainNumber++;
        peopleNumberView.setText(String.valueOf(remainNumber));
    }

    public void decreasePeople() {
        // Floor of 1: at 2 a tap gives 1, and at 1 the value stays. increasePeople has no upper
        // limit.
        if (remainNumber > 1) {
            remainNumber--;
            peopleNumberView.setText(String.valueOf(remainNumber));
        }
    }
}
