/*
 * Binds PayActivity's annotated fields and click handlers to the views found under a source view.
 * The constructor looks up each required view, stores it into the target's fields, and attaches
 * click listeners that call payBtn, selectWxPay, toThreeSide and selectAlipay. The four clickable
 * views are also kept here so unbind can detach their listeners after nulling the target's fields.
 * unbind may run only once per binding.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private PayActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View submitBtnRef;
  private View wxPayZoneRef;
  private View threeSideRef;
  private View alipayZoneRef;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type fails, and the quoted text names
    // the field or method involved.
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", RadioButton.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.totalPriceV = Utils.findRequiredViewAsType(source, R.id.total_price_v, "field 'totalPriceV'", TextView.class);
    target.calMoneyView = Utils.findRequiredViewAsType(source, R.id.cal_money_view, "field 'calMoneyView'", TextView.class);
    target.couponMoneyView = Utils.findRequiredViewAsType(source, R.id.coupon_money_view, "field 'couponMoneyView'", TextView.class);
    target.payMoneyView = Utils.findRequiredViewAsType(source, R.id.pay_money_view, "field 'payMoneyView'", TextView.class);
    target.calMoneyZone = Utils.findRequiredView(source, R.id.cal_money_zone, "field 'calMoneyZone'");
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'confirmBtnView' and method 'payBtn'");
    target.confirmBtnView = view;
    submitBtnRef = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before forwarding to the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payBtn(p0);
      }
    });
    target.couponZone = Utils.findRequiredView(source, R.id.coupon_zone, "field 'couponZone'");
    target.couponListZone = Utils.findRequiredView(source, R.id.coupon_list_zone, "field 'couponListZone'");
    target.priceInfoV = Utils.findRequiredViewAsType(source, R.id.price_info_v, "field 'priceInfoV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_pay_zone, "field 'wxPayZone' and method 'selectWxPay'");
    target.wxPayZone = view;
    wxPayZoneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWxPay(p0);
      }
    });
    target.payTipsView = Utils.findRequiredViewAsType(source, R.id.pay_too_much_tips_view, "field 'payTipsView'", TextView.class);
    target.noCouponView = Utils.findRequiredViewAsType(source, R.id.no_coupon_hint_view, "field 'noCouponView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_3side_agreement, "field 'threeSideView' and method 'toThreeSide'");
    // The same view is cast to TextView for the field, while the plain View reference is kept for
    // the listener.
    target.threeSideView = Utils.castView(view, R.id.tv_3side_agreement, "field 'threeSideView'", TextView.class);
    threeSideRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toThreeSide();
      }
    });
    // alipay_zone has no field in the target; it is looked up only to attach the selectAlipay
    // click.
    view = Utils.findRequiredView(source, R.id.alipay_zone, "method 'selectAlipay'");
    alipayZoneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAlipay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Guards against double unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxPay = null;
    target.alipay = null;
    target.radioGroup = null;
    target.totalPriceV = null;
    target.calMoneyView = null;
    target.couponMoneyView = null;
    target.payMoneyView = null;
    target.calMoneyZone = null;
    target.confirmBtnView = null;
    target.couponZone = null;
    target.couponListZone = null;
    target.priceInfoV = null;
    target.wxPayZone = null;
    target.payTipsView = null;
    target.noCouponView = null;
    target.threeSideView = null;

    // Removing the listeners drops the anonymous classes that still refer to the target.
    submitBtnRef.setOnClickListener(null);
    submitBtnRef = null;
    wxPayZoneRef.setOnClickListener(null);
    wxPayZoneRef = null;
    threeSideRef.setOnClickListener(null);
    threeSideRef = null;
    alipayZoneRef.setOnClickListener(null);
    alipayZoneRef = null;
  }
}
