/*
 * Shows the payment screen for one order and keeps its price breakdown in step with the chosen
 * coupon and pay method. onInitView reads the order number, price, deposit and flags from the
 * launching intent. It registers this activity and chargeCallback with the singleton requesters,
 * which onDestroy removes again, and it may request the coupon list. Submitting sends a charge
 * request with the checked pay method and coupon. The response either ends the screen at once when
 * the coupon covers everything, or passes charge info to Pingpp, whose result returns through
 * onActivityResult. Both success paths hand RESULT_OK and the order number back to the caller.
 */
package com.android.pig.travel.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.request.ChargeInfoHandler;
import com.android.pig.travel.request.CouponListRequester;
import com.android.pig.travel.callback.CouponListCallback;
import com.android.pig.travel.callback.GetChargeCallback;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ChargeType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Coupon;
import com.obririx.api.business.protobuf.CouponRequest;
import com.obririx.api.business.protobuf.GetChargeRequest;
import com.obririx.api.business.protobuf.GetChargeResponse;
import com.pingplusplus.android.Pingpp;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements CouponListCallback {

    @BindView(R.id.wx_pay)
    RadioButton wxPay;
    @BindView(R.id.alipay)
    RadioButton alipay;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.total_price_v)
    TextView totalPriceV;
    @BindView(R.id.cal_money_view)
    TextView calMoneyView;
    @BindView(R.id.coupon_money_view)
    TextView couponMoneyView;
    @BindView(R.id.pay_money_view)
    TextView payMoneyView;
    @BindView(R.id.cal_money_zone)
    View calMoneyZone;
    @BindView(R.id.submit_btn)
    View confirmBtnView;
    @BindView(R.id.coupon_zone)
    View couponZone;
    @BindView(R.id.coupon_list_zone)
    View couponListZone;
    @BindView(R.id.price_info_v)
    TextView priceInfoV;
    @BindView(R.id.wx_pay_zone)
    View wxPayZone;
    @BindView(R.id.pay_too_much_tips_view)
    TextView payTipsView;
    @BindView(R.id.no_coupon_hint_view)
    TextView noCouponView;
    @BindView(R.id.tv_3side_agreement)
    TextView threeSideView;

    /**
     * Refilled in place by onResponse(List); showCoupons uses each coupon's index as its radio
     * button id.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private String orderNo;
    /**
     * price decides whether a coupon is eligible (compared with leastCost), while deposit is the
     * amount a coupon is subtracted from; both fall back to 0 when the extra is absent.
     */
    private float price;
    private float deposit;
    /**
     * Null means no coupon, and requestCharge then sends a null CouponRequest.
     */
    private Coupon selectedCoupon = null;
    private boolean needGetCoupon;
    private String orderTips;

    /**
     * Checks wxPay and unchecks alipay by hand so only one pay method stays checked; a click on an
     * already checked option changes nothing.
     */
    @OnClick(R.id.wx_pay_zone)
    public void selectWxPay(View view) {
        if (!wxPay.isChecked()) {
            wxPay.setChecked(true);
            alipay.setChecked(false);
        }
    }

    @OnClick(R.id.alipay_zone)
    public void selectAlipay(View view) {
        if (!alipay.isChecked()) {
            alipay.setChecked(true);
            wxPay.setChecked(false);
        }
    }

    @OnClick(R.id.tv_3side_agreement)
    public void toThreeSide() {
        Navigator.openBrowser(PayActivity.this, "http://m.tour.example/protocol/3sides.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from both singletons so their later callbacks no longer reach this destroyed
        // activity.
        CouponListRequester.getInstance().removeListener(this);
        ChargeInfoHandler.getInstance().removeListener(chargeCallback);
    }

    /**
     * Receives ChargeInfoHandler results; the generic onResponse shows a loading dialog that the
     * typed onResponse or onError hides again.
     */
    private GetChargeCallback chargeCallback = new GetChargeCallback() {
        @Override
        public void onResponse(GetChargeRequest request, GetChargeResponse response) {
            // When couponFullPay is set no payment SDK call is made; the success dialog's dismiss
            // returns RESULT_OK with order_no and finishes, just like a successful Pingpp payment.
            if (response.couponFullPay) {
                hideLoadingDialog();
                Dialog dialog = DialogUtils.showMessageDialog(getString(R.string.pay_tips), getResources().getString(R.string.pay_succ));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = new Intent();
                        intent.putExtra("order_no", orderNo);
                        PayActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                dialog.show();

            } else {
                Logger.log(tag, "chargeInfo=" + response.chargeInfo);
                hideLoadingDialog();
                // Pingpp starts its own payment screen, and its outcome arrives in
                // onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(PayActivity.this, response.chargeInfo);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialogWithMessage("支付中");
        }

        @Override
        public void onError(int code, String msg) {
            hideLoadingDialog();
            ToastUtil.showToast(context, msg);
        }
    };

    /**
     * Example: total 1000, deposit 300 gives percent (int)(300/1000*100+0.5) = 30, so the line
     * reads about 1000x30%=300元; the shown deposit comes from the field, which every caller also
     * passes as the argument.
     */
    private void updatePriceViews(float total, float deposit, float couponMoney) {
        totalPriceV.setText(getString(R.string.price_yuan, TextFormatUtil.formatFloat(total)));

        if (deposit < total) {
            calMoneyZone.setVisibility(View.VISIBLE);
            String percent = ((int) (1.0f * deposit / total * 100.0f + 0.5)) + "%";
            String calTips = TextFormatUtil.formatFloat(total) + "x" + percent + "=" + TextFormatUtil.formatFloat(this.deposit) + "元";
            calMoneyView.setText(calTips);
        } else {
            calMoneyZone.setVisibility(View.GONE);
        }

        // Zero means no discount; the coupon zones are only ever made visible here, never hidden.
        if (couponMoney == 0) {
            couponMoneyView.setText(getString(R.string.not_use_coupon));
        } else {
            couponListZone.setVisibility(View.VISIBLE);
            couponZone.setVisibility(View.VISIBLE);
            couponMoneyView.setText(Html.fromHtml(getString(R.string.coupon_money, TextFormatUtil.formatFloat(couponMoney))));
        }

        // The amount due is the deposit minus the coupon, floored at zero: deposit 300 with a 500
        // coupon gives 0.
        float payMoney = deposit - couponMoney;
        if (payMoney < 0) {
            payMoney = 0.0f;
        }
        payMoneyView.setText(Html.fromHtml(getString(R.string.pay_subscription, TextFormatUtil.formatFloat(payMoney))));

        priceInfoV.setText(Html.fromHtml(getString(R.string.pay_money, TextFormatUtil.formatFloat(payMoney))));

        updatePayTips(payMoney);
    }

    /**
     * Either shows the no-coupon hint or rebuilds one radio button per coupon below the group's
     * first child.
     */
    public void showCoupons() {
        if (coupons.size() == 0) {
            noCouponView.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
        } else {
            couponListZone.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            noCouponView.setVisibility(View.GONE);

            // keep the first child, drop coupon buttons added earlier
            int count = radioGroup.getChildCount();
            // Removes from the end so the remaining indices stay valid while deleting.
            for (int i = count - 1; i >= 1; i--) {
                radioGroup.removeViewAt(i);
            }

            int n = coupons.size();
            for (int i = 0; i < n; i++) {
                Coupon coupon = coupons.get(i);
                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_radio, null);
                // The id equals the coupon's list index, and the tag carries the Coupon itself,
                // which onCouponSelected reads back.
                radioButton.setId(i);
                radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                String title = getString(R.string.coupon_title, TextFormatUtil.formatFloat(coupon.reduceCost), TextFormatUtil.formatFloat(coupon.leastCost));
                radioButton.setText(Html.fromHtml(title));
                radioButton.setButtonDrawable(R.drawable.hui_radio_btn);
                // A coupon is enabled only when price reaches its leastCost: price 800 with
                // leastCost 1000 leaves it disabled.
                if (coupon.leastCost <= price) {
                    radioButton.setEnabled(true);
                } else {
                    radioButton.setEnabled(false);
                }
                radioButton.setTag(coupons.get(i));
                if (price < coupon.leastCost) {
                    radioButton.setEnabled(false);
                }

                radioGroup.addView(radioButton);
            }
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        threeSideView.setText(Html.fromHtml(getString(R.string.pay_three_side_contract)));

        // Read once here; every later calculation uses these fields.
        orderNo = getStringExtra("order_no");
        price = getFloatExtraOr("price", 0.0f);
        deposit = getFloatExtraOr("deposit", 0.0f);
        // Defaults to true, so coupons are fetched unless the caller passes false.
        needGetCoupon = getIntent().getBooleanExtra("need_get_coupon", true);
        orderTips = getIntent().getStringExtra("key_order_tips");

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onCouponSelected(checkedId);
            }
        });
        // The wx pay option is hidden when CommonUtils reports the main app package.
        if(CommonUtils.isMainAppPackage()){
            wxPayZone.setVisibility(View.GONE);
        }

        // Both listeners are registered before the coupon request is sent, so its reply reaches
        // onResponse(List).
        ChargeInfoHandler.getInstance().addListener(chargeCallback);
        CouponListRequester.getInstance().addListener(this);

        if (needGetCoupon) {
            // 获取优惠券列表
            CouponListRequester.getInstance().requestCouponList();
        } else {
            // Without a coupon fetch, prices are shown with no discount and the coupon list stays
            // hidden.
            updatePriceViews(price, deposit, 0.0f);
            noCouponView.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Generic coupon-requester callback; shows loading until onResponse(List) or onError hides it.
     */
    @Override
    public void onResponse(Cmd cmd, Message message) {
        showLoadingDialog();
    }

    @Override
    public void onError(int code, String msg) {
        hideLoadingDialog();
        showNormalError(code, msg);
    }

    /**
     * Replaces the whole coupon list and redraws the prices with no discount.
     */
    @Override
    public void onResponse(List<Coupon> list) {
        hideLoadingDialog();
        hideError();
        Logger.log(tag, "onReceiveCoupon:" + list.size());
        coupons.clear();
        coupons.addAll(list);
        showCoupons();

        updatePriceViews(price, deposit, 0.0f);
    }

    @OnClick(R.id.submit_btn)
    public void payBtn(View view) {
        // With non-empty orderTips, the charge is only requested after the tips dialog is
        // dismissed.
        if (!TextUtils.isEmpty(orderTips)) {
            Dialog dialog = DialogUtils.showMessageDialogWithDismiss(getResources().getString(R.string.tips), orderTips, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    requestCharge();
                }
            });
            dialog.show();
        } else {
            requestCharge();
        }
    }

    /**
     * Pay method is ALIPAY if alipay is checked, else WX if wxPay is checked, else UNION.
     */
    private void requestCharge() {
        CouponRequest couponRequest = null;
        if (selectedCoupon != null) {
            couponRequest = new CouponRequest(selectedCoupon.cardId, selectedCoupon.couponCode);
        }

        if (alipay.isChecked()) {
            ChargeInfoHandler.getInstance().requestChargeInfo(orderNo, ChargeType.ALIPAY, couponRequest);
        } else if (wxPay.isChecked()) {
            ChargeInfoHandler.getInstance().requestChargeInfo(orderNo, ChargeType.WX, couponRequest);
        } else {
            ChargeInfoHandler.getInstance().requestChargeInfo(orderNo, ChargeType.UNION, couponRequest);
        }
    }

    /**
     * couponMoney stays 0 when no view has checkId or price is below leastCost; price 800 with a
     * coupon of leastCost 500 and reduceCost 50 takes 50 off the deposit.
     */
    private void onCouponSelected(int checkId) {
        float couponMoney = 0.0f;
        View view = radioGroup.findViewById(checkId);
        if (view != null) {
            if (view.getTag() != null && view.getTag() instanceof Coupon) {
                selectedCoupon = (Coupon) view.getTag();
                if (price >= selectedCoupon.leastCost) {
                    couponMoney = selectedCoupon.reduceCost;
                }
            } else {
                // A checked child whose tag is not a Coupon clears the selection, so no coupon is
                // sent.
                selectedCoupon = null;
            }
        }
        updatePriceViews(price, deposit, couponMoney);
    }

    private void updatePayTips(float money) {
        // Strictly above 5000 shows the tip; exactly 5000 hides it.
        if (money > 5000) {
            payTipsView.setVisibility(View.VISIBLE);
        } else {
            payTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Pingpp request code is handled, and only with RESULT_OK and non-null data.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                Dialog dialog = null;
                Logger.log(tag, errorMsg + "|" + extraMsg);

                // Only "success" sets a result and finishes; "fail", "cancel" and "invalid" show a
                // message and keep the screen open, and any other value shows nothing.
                if ("success".equals(result)) {
                    dialog = DialogUtils.showMessageDialog(getString(R.string.pay_tips), getResources().getString(R.string.pay_succ));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent intent = new Intent();
                            intent.putExtra("order_no", orderNo);
                            PayActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else if ("fail".equals(result)) {
                    dialog = DialogUtils.showMessageDialog(getString(R.string.pay_tips), getString(R.string.pay_failed));
                } else if ("cancel".equals(result)) {
                    dialog = DialogUtils.showMessageDialog(getString(R.string.pay_tips), getString(R.string.pay_cancel));
                } else if ("invalid".equals(result)) {
                    dialog = DialogUtils.showMessageDialog(getString(R.string.pay_tips), getString(R.string.pay_error));
                }
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }
}
