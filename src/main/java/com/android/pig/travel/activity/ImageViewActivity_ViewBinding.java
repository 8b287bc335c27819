/*
 * Wires the ImageViewActivity pager and counter fields from the inflated layout. Each view is
 * looked up by id and cast, and a missing view fails at bind time. unbind clears the fields and
 * the activity reference; a second unbind throws IllegalStateException.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.pig.travel.view.TXViewPager;
import com.asdid.pdfig.tfdgel.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
    private ImageViewActivity activity;

    @UiThread
    public ImageViewActivity_ViewBinding(ImageViewActivity activity, View source) {
        this.activity = activity;
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'viewPager'", TXViewPager.class);
        activity.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ImageViewActivity activity = this.activity;
        // A null activity means unbind already ran, so repeated unbinding fails loudly.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.viewPager = null;
        activity.indicators = null;
    }
}
