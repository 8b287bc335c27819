/*
 * Wires an OrderDetailActivity's view fields and click handlers to views found under a source
 * view, and later undoes that wiring. The constructor looks up each required view by id and
 * assigns it, cast where the field is typed, onto the target. It attaches debounced click
 * listeners that forward to the target's handler methods, and keeps each clicked view in a private
 * field of this binding. unbind may run once after construction: it nulls every target field, then
 * detaches those listeners and drops the kept views.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.pig.travel.view.ContactGuideView;
import com.android.pig.travel.view.JourneyCoverView;
import com.android.pig.travel.view.OrderDetailShareCarView;
import com.android.pig.travel.view.OrderItineraryView;
import com.android.pig.travel.view.ProcessView;
import com.android.pig.travel.view.ReceiverInfoView;
import com.android.pig.travel.view.RemarkItemView;
import com.asdid.pdfig.tfdgel.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private OrderDetailActivity target;

    /**
     * Each view field of this binding holds a view that got a click listener in the constructor,
     * so unbind can detach it. The anonymous listeners capture the target, so a listener left
     * attached keeps the activity reachable from its view.
     */
    private View refreshView;

    private View contractClickView;

    private View feeZoneView;

    private View cashPayZoneView;

    private View threeSideClickView;

    /**
     * The edit and refund-rule areas are bound only for clicks and have no matching field on the
     * activity, so these two fields are their only references in this binding.
     */
    private View editAreaView;

    private View refundRuleZoneView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if source has no view with that id or the view
        // is not of the given class; the quoted description names the field in that error message.
        target.journeyStateV = Utils.findRequiredViewAsType(source, R.id.journey_state_v, "field 'journeyStateV'", TextView.class);
        target.totalPriceV = Utils.findRequiredViewAsType(source, R.id.total_price_v, "field 'totalPriceV'", TextView.class);
        target.refundRuleV = Utils.findRequiredViewAsType(source, R.id.refund_rule_v, "field 'refundRuleV'", TextView.class);
        target.journeyCoverV = Utils.findRequiredViewAsType(source, R.id.journey_cover_v, "field 'journeyCoverV'", JourneyCoverView.class);
        target.orderNoView = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'orderNoView'", TextView.class);
        // The refresh control is both a field and a click target, so one lookup feeds the activity
        // field, the private field used by unbind and the listener.
        view = Utils.findRequiredView(source, R.id.ic_refresh, "field 'refreshBtn' and method 'refreshOrder'");
        target.refreshBtn = view;
        refreshView = view;
        // A DebouncingOnClickListener drops a click that arrives while an earlier accepted click
        // is still pending re-enable, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshOrder(v);
            }
        });
        target.orderStateTipsTV = Utils.findRequiredViewAsType(source, R.id.order_detail_state_tips_tv, "field 'orderStateTipsTV'", TextView.class);
        target.remarkView = Utils.findRequiredViewAsType(source, R.id.order_detail_remark_view, "field 'remarkView'", RemarkItemView.class);
        target.cashPay = Utils.findRequiredViewAsType(source, R.id.cash_pay_count, "field 'cashPay'", TextView.class);
        target.btnZone = Utils.findRequiredView(source, R.id.btn_zone, "field 'btnZone'");
        target.couponZone = Utils.findRequiredView(source, R.id.coupon_zone, "field 'couponZone'");
        target.orderProcessView = Utils.findRequiredViewAsType(source, R.id.order_process_v, "field 'orderProcessView'", ProcessView.class);
        target.calMoneyView = Utils.findRequiredViewAsType(source, R.id.cal_money_view, "field 'calMoneyView'", TextView.class);
        target.priceInfoV = Utils.findRequiredViewAsType(source, R.id.price_info_v, "field 'priceInfoV'", TextView.class);
        target.couponMoneyView = Utils.findRequiredViewAsType(source, R.id.coupon_money_view, "field 'couponMoneyView'", TextView.class);
        target.contactView = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'contactView'", ContactGuideView.class);
        target.mTripListLayout = Utils.findRequiredViewAsType(source, R.id.trip_list_layout, "field 'mTripListLayout'", LinearLayout.class);
        // The contract field must be a TextView, so the found view is cast for the activity, while
        // the private field keeps the uncast View for unbind.
        view = Utils.findRequiredView(source, R.id.order_detail_contract, "field 'contractView' and method 'toContract'");
        target.contractView = Utils.castView(view, R.id.order_detail_contract, "field 'contractView'", TextView.class);
        contractClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toContract(v);
            }
        });
        target.feeView = Utils.findRequiredViewAsType(source, R.id.fee_money_view, "field 'feeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fee_zone, "field 'feeZone' and method 'toFeeDetail'");
        target.feeZone = view;
        feeZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // toFeeDetail and toThreeSide take no argument, so the clicked view is dropped
                // here; the other handlers receive it.
                target.toFeeDetail();
            }
        });
        target.iconHelp = Utils.findRequiredViewAsType(source, R.id.cash_pay_ic_help, "field 'iconHelp'", ImageView.class);
        target.mOrderShareDetailView = Utils.findRequiredViewAsType(source, R.id.share_order_link_user_view, "field 'mOrderShareDetailView'", OrderDetailShareCarView.class);
        target.mOrderItineraryView = Utils.findRequiredViewAsType(source, R.id.order_detail_itinerary_view, "field 'mOrderItineraryView'", OrderItineraryView.class);
        target.mReceiverInfoView = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_view, "field 'mReceiverInfoView'", ReceiverInfoView.class);
        // The cash-pay zone view is stored on the activity as remainMoneyView; the lookup goes by
        // id, so the field name need not match it.
        view = Utils.findRequiredView(source, R.id.cash_pay_zone, "field 'remainMoneyView' and method 'showRemainMoney'");
        target.remainMoneyView = view;
        cashPayZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showRemainMoney(v);
            }
        });
        target.depositView = Utils.findRequiredView(source, R.id.deposit_view, "field 'depositView'");
        view = Utils.findRequiredView(source, R.id.tv_3side_agreement, "field 'threeSideView' and method 'toThreeSide'");
        target.threeSideView = Utils.castView(view, R.id.tv_3side_agreement, "field 'threeSideView'", TextView.class);
        threeSideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toThreeSide();
            }
        });
        // This is a method-only binding: the description mentions only the method, and nothing is
        // assigned on the target.
        view = Utils.findRequiredView(source, R.id.edit_area, "method 'modifyPrice'");
        editAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyPrice(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_rule_zone, "method 'seeRefundRule'");
        refundRuleZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeRefundRule(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and then clearing this.target first makes a repeated unbind throw
        // IllegalStateException before any field is touched.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the 27 fields set in the constructor is nulled here; a field added to the
        // constructor needs a matching line here.
        target.journeyStateV = null;
        target.totalPriceV = null;
        target.refundRuleV = null;
        target.journeyCoverV = null;
        target.orderNoView = null;
        target.refreshBtn = null;
        target.orderStateTipsTV = null;
        target.remarkView = null;
        target.cashPay = null;
        target.btnZone = null;
        target.couponZone = null;
        target.orderProcessView = null;
        target.calMoneyView = null;
        target.priceInfoV = null;
        target.couponMoneyView = null;
        target.contactView = null;
        target.mTripListLayout = null;
        target.contractView = null;
        target.feeView = null;
        target.feeZone = null;
        target.iconHelp = null;
        target.mOrderShareDetailView = null;
        target.mOrderItineraryView = null;
        target.mReceiverInfoView = null;
        target.remainMoneyView = null;
        target.depositView = null;
        target.threeSideView = null;

        // Removing the listener releases the target captured by the anonymous listener, which
        // nulling only this field would not do while the view still exists.
        refreshView.setOnClickListener(null);
        refreshView = null;
        contractClickView.setOnClickListener(null);
        contractClickView = null;
        feeZoneView.setOnClickListener(null);
        feeZoneView = null;
        cashPayZoneView.setOnClickListener(null);
        cashPayZoneView = null;
        threeSideClickView.setOnClickListener(null);
        threeSideClickView = null;
        editAreaView.setOnClickListener(null);
        editAreaView = null;
        refundRuleZoneView.setOnClickListener(null);
        refundRuleZoneView = null;
    }
}
