/*
 * Binds the views of an order-creation layout into fields of a CreateOrderActivity and routes
 * clicks on five views to its handler methods, then undoes all of it. The constructor looks up
 * each view by resource id inside the source view, assigns it to the activity's fields and
 * attaches debouncing click listeners. The click-target fields keep those five views so unbind can
 * detach their listeners later. unbind is meant to run once after binding: a second call throws,
 * and after the first call every bound activity field is null.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.pig.travel.view.ProcessView;
import com.asdid.pdfig.tfdgel.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; its null value is what marks the bindings
   * as already cleared.
   */
  private CreateOrderActivity target;

  /**
   * Held only so unbind can remove the listener; the other click-target fields below serve the
   * same purpose.
   */
  private View confirmBtnViewClickTarget;

  private View countryCodeClickTarget;

  private View subGuestClickTarget;

  private View addGuestClickTarget;

  private View selectTimeZoneClickTarget;

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView lookup throws when the id is absent from source, and the quoted
    // description names the field or method in that error, so a layout missing any of these views
    // fails at bind time rather than later.
    target.journeyNameView = Utils.findRequiredViewAsType(source, R.id.journey_name_view, "field 'journeyNameView'", TextView.class);
    target.linkNameView = Utils.findRequiredViewAsType(source, R.id.link_name_view, "field 'linkNameView'", EditText.class);
    target.linkPhoneView = Utils.findRequiredViewAsType(source, R.id.link_phone_view, "field 'linkPhoneView'", EditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    target.thuImgView = Utils.findRequiredViewAsType(source, R.id.journey_img, "field 'thuImgView'", ImageView.class);
    target.goTimeView = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'goTimeView'", TextView.class);
    target.backInfoView = Utils.findRequiredViewAsType(source, R.id.back_info, "field 'backInfoView'", EditText.class);
    target.guideNumerV = Utils.findRequiredViewAsType(source, R.id.guest_number, "field 'guideNumerV'", TextView.class);
    target.journeyAddressDesc = Utils.findRequiredViewAsType(source, R.id.journey_address_desc, "field 'journeyAddressDesc'", TextView.class);
    target.qqView = Utils.findRequiredViewAsType(source, R.id.qq_view, "field 'qqView'", EditText.class);
    target.priceInfoLayout = Utils.findRequiredViewAsType(source, R.id.price_info_layout, "field 'priceInfoLayout'", LinearLayout.class);
    target.priceInfoContain = Utils.findRequiredViewAsType(source, R.id.price_info_contain, "field 'priceInfoContain'", LinearLayout.class);
    target.priceInfoTitle = Utils.findRequiredViewAsType(source, R.id.price_info_title, "field 'priceInfoTitle'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_v, "field 'totalPriceView'", TextView.class);
    target.cashPayCount = Utils.findRequiredViewAsType(source, R.id.cash_pay_count, "field 'cashPayCount'", TextView.class);
    // confirm_btn_view is both stored in the activity and given a click listener, so one reference
    // goes into two places.
    view = Utils.findRequiredView(source, R.id.confirm_btn_view, "field 'confirmBtnView' and method 'createOrder'");
    target.confirmBtnView = view;
    confirmBtnViewClickTarget = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread's next pass,
    // and that gate is shared by all such listeners, so a quick double tap calls createOrder only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createOrder(clickedView);
      }
    });
    target.wechatView = Utils.findRequiredViewAsType(source, R.id.wechat_view, "field 'wechatView'", EditText.class);
    target.orderProcessView = Utils.findRequiredViewAsType(source, R.id.order_process_v, "field 'orderProcessView'", ProcessView.class);
    target.linkAndRemarkView = Utils.findRequiredView(source, R.id.activity_create_order_link_and_remark_layout, "field 'linkAndRemarkView'");
    target.totalPriceLayout = Utils.findRequiredView(source, R.id.activity_create_order_total_price_layout, "field 'totalPriceLayout'");
    target.feeZone = Utils.findRequiredView(source, R.id.activity_create_order_channel_fee_layout, "field 'feeZone'");
    target.feeView = Utils.findRequiredViewAsType(source, R.id.channel_v, "field 'feeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCodeView' and method 'selectCountryCode'");
    // castView checks that the already-found view is a TextView, failing with a message naming
    // countryCodeView if not; the uncast view is what receives the listener.
    target.countryCodeView = Utils.castView(view, R.id.country_code, "field 'countryCodeView'", TextView.class);
    countryCodeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectCountryCode(clickedView);
      }
    });
    // sub_guest has no activity field; it is looked up only to attach subGuest, so the
    // click-target field is its sole reference here.
    view = Utils.findRequiredView(source, R.id.sub_guest, "method 'subGuest'");
    subGuestClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.subGuest(clickedView);
      }
    });
    // Like sub_guest, add_guest is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.add_guest, "method 'addGuest'");
    addGuestClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addGuest(clickedView);
      }
    });
    // select_time_zone is also bound only for its click handler, which calls selectTime.
    view = Utils.findRequiredView(source, R.id.select_time_zone, "method 'selectTime'");
    selectTimeZoneClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTime(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // Because target was nulled on the first call, any repeat call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even if a later step
    // throws.
    this.target = null;

    // Dropping the activity's references to its views lets the view hierarchy be collected
    // independently of this binding.
    target.journeyNameView = null;
    target.linkNameView = null;
    target.linkPhoneView = null;
    target.confirmBtn = null;
    target.thuImgView = null;
    target.goTimeView = null;
    target.backInfoView = null;
    target.guideNumerV = null;
    target.journeyAddressDesc = null;
    target.qqView = null;
    target.priceInfoLayout = null;
    target.priceInfoContain = null;
    target.priceInfoTitle = null;
    target.totalPriceView = null;
    target.cashPayCount = null;
    target.confirmBtnView = null;
    target.wechatView = null;
    target.orderProcessView = null;
    target.linkAndRemarkView = null;
    target.totalPriceLayout = null;
    target.feeZone = null;
    target.feeView = null;
    target.countryCodeView = null;

    // Each anonymous listener captures the final target, so leaving listeners attached would keep
    // the activity reachable from its views; removing them first, then nulling the field, breaks
    // that link.
    confirmBtnViewClickTarget.setOnClickListener(null);
    confirmBtnViewClickTarget = null;
    countryCodeClickTarget.setOnClickListener(null);
    countryCodeClickTarget = null;
    subGuestClickTarget.setOnClickListener(null);
    subGuestClickTarget = null;
    addGuestClickTarget.setOnClickListener(null);
    addGuestClickTarget = null;
    selectTimeZoneClickTarget.setOnClickListener(null);
    selectTimeZoneClickTarget = null;
  }
}
