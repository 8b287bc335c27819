/*
 * Wires CreateConsultationActivity to its layout. Each annotated field is looked up under the
 * given root view and cast to its declared type. The four clickable views (remove guest, add
 * guest, confirm and time selection) get ButterKnife DebouncingOnClickListener instances that
 * forward to the matching activity methods. Those views are also kept here, so unbind can detach
 * their listeners after clearing every bound field and the target reference.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.pig.travel.view.JourneyCoverView;
import com.asdid.pdfig.tfdgel.R;

public class CreateConsultationActivity_ViewBinding implements Unbinder {
    private CreateConsultationActivity target;

    /**
     * Held only so unbind can remove the click listeners later.
     */
    private View subGuestView;
    private View addGuestView;
    private View confirmView;
    private View selectTimeZoneView;

    @UiThread
    public CreateConsultationActivity_ViewBinding(final CreateConsultationActivity target, View source) {
        this.target = target;

        // Reused for each view that serves both as a field and as a click target.
        View view;
        target.priceInfoContain = Utils.findRequiredViewAsType(source, R.id.price_info_contain, "field 'priceInfoContain'", LinearLayout.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.journey_cover_v, "field 'coverView'", JourneyCoverView.class);
        target.goTimeView = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'goTimeView'", TextView.class);
        // Views with both a field and a click method are found once untyped and then cast, so the
        // same instance gets the listener. The description string names both for the missing-view
        // error.
        view = Utils.findRequiredView(source, R.id.sub_guest, "field 'subGuest' and method 'subGuest'");
        target.subGuest = Utils.castView(view, R.id.sub_guest, "field 'subGuest'", ImageButton.class);
        subGuestView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a rapid double tap does not reach subGuest twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subGuest(v);
            }
        });
        target.guestNumber = Utils.findRequiredViewAsType(source, R.id.guest_number, "field 'guestNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_guest, "field 'addGuest' and method 'addGuest'");
        target.addGuest = Utils.castView(view, R.id.add_guest, "field 'addGuest'", ImageButton.class);
        addGuestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addGuest(v);
            }
        });
        target.backInfo = Utils.findRequiredViewAsType(source, R.id.back_info, "field 'backInfo'", EditText.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
        target.priceInfoV = Utils.findRequiredViewAsType(source, R.id.price_info_v, "field 'priceInfoV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn_view, "field 'confirmBtnView' and method 'createConsulation'");
        target.confirmBtnView = Utils.castView(view, R.id.confirm_btn_view, "field 'confirmBtnView'", RelativeLayout.class);
        confirmView = view;
        // The confirm view is debounced the same way before createConsulation is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createConsulation(v);
            }
        });
        target.messageTitleView = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'messageTitleView'", TextView.class);
        target.avaImg = Utils.findRequiredViewAsType(source, R.id.ava_img, "field 'avaImg'", ImageView.class);
        target.guideDescView = Utils.findRequiredViewAsType(source, R.id.guide_desc_view, "field 'guideDescView'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // This view is only a click target with no matching field in the activity, so
        // findRequiredView is used without a cast.
        view = Utils.findRequiredView(source, R.id.select_time_zone, "method 'selectTime'");
        selectTimeZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is already null. After this, every bound field in
        // the activity is null.
        CreateConsultationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceInfoContain = null;
        target.coverView = null;
        target.goTimeView = null;
        target.subGuest = null;
        target.guestNumber = null;
        target.addGuest = null;
        target.backInfo = null;
        target.confirmBtn = null;
        target.priceInfoV = null;
        target.confirmBtnView = null;
        target.messageTitleView = null;
        target.avaImg = null;
        target.guideDescView = null;
        target.scrollView = null;

        // Detaching the listeners drops the references to the activity that they captured through
        // target.
        subGuestView.setOnClickListener(null);
        subGuestView = null;
        addGuestView.setOnClickListener(null);
        addGuestView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        selectTimeZoneView.setOnClickListener(null);
        selectTimeZoneView = null;
    }
}
