/*
 * Connects the activity's container field to the view with id consultation_detail_container under
 * the given root, and clears that field again on unbind. findRequiredViewAsType fails if that view
 * is missing or of another type.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class ConsultationDetailActivity_ViewBinding implements Unbinder {
    private ConsultationDetailActivity target;

    @UiThread
    public ConsultationDetailActivity_ViewBinding(ConsultationDetailActivity target, View source) {
        this.target = target;

        target.mConsultationContainer = Utils.findRequiredViewAsType(source, R.id.consultation_detail_container, "field 'mConsultationContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultationDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConsultationContainer = null;
    }
}
