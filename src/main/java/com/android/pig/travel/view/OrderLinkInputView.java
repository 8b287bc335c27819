/*
 * Holds a contact input form with name, phone and country code fields. Tapping the code opens
 * in-app country selection for a result, and getters read the current field text. getFullPhone
 * joins the code and the phone through TextFormatUtil.joinWithDash.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;

public class OrderLinkInputView extends LinearLayout {

    private EditText phoneInput;
    private EditText nameInput;
    private TextView countryCodeView;

    public OrderLinkInputView(Context context) {
        super(context);

        initView(context);
    }

    public OrderLinkInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public OrderLinkInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_order_link_input, this);
        phoneInput = (EditText) findViewById(R.id.link_phone_view);
        nameInput = (EditText) findViewById(R.id.link_name_view);
        countryCodeView = (TextView) findViewById(R.id.country_code);
        countryCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is started from the current activity, and nothing in this view
                // receives the result. The displayed code changes only through setCountryCode.
                UriRouter.openUriForResult(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrl("select_country"), true, 0);
            }
        });
    }

    public void setCountryCode(String code) {
        countryCodeView.setText(code);
    }

    public String getCountryCode() {
        // Returns the displayed text as it stands, whether from the layout default or from
        // setCountryCode.
        return countryCodeView.getText().toString();
    }

    public String getPhone() {
        // The text is returned as typed, with no trimming or validation, and an empty field gives
        // an empty string.
        return phoneInput.getText().toString();
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    public void setPhone(String s) {
        phoneInput.setText(s);
    }

    public void setName(String s) {
        nameInput.setText(s);
    }

    public String getFullPhone() {
        // Both parts are read at call time, so an empty code or phone is still passed to
        // joinWithDash.
        return TextFormatUtil.joinWithDash(getCountryCode(), getPhone());
    }
}
