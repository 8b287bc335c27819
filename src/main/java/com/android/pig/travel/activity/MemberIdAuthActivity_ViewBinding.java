/*
 * Links MemberIdAuthActivity to its layout: it fills the three annotated view fields from the
 * source view and sends taps on the save and select views to onclickBtn and selectPic. It keeps
 * both clickable views so that unbind can detach their listeners and null the target's fields.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class MemberIdAuthActivity_ViewBinding implements Unbinder {

    private MemberIdAuthActivity target;

    private View submitView;

    private View selectPicView;

    @UiThread
    public MemberIdAuthActivity_ViewBinding(MemberIdAuthActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is missing from the source. The description names the
        // field and method so that error points at the binding.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'submitBtn' and method 'onclickBtn'");
        target.submitBtn = Utils.castView(view, R.id.save_btn, "field 'submitBtn'", Button.class);
        submitView = view;
        // The debouncing listener ignores repeated taps in quick succession before calling
        // onclickBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBtn(p0);
            }
        });

        target.imageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageView'", ImageView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsView'", TextView
                .class);

        view = Utils.findRequiredView(source, R.id.select_pic, "method 'selectPic'");
        selectPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPic(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        // A second call throws, because target is set to null the first time.
        MemberIdAuthActivity temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.submitBtn = null;
        temp.imageView = null;
        temp.tipsView = null;

        // Detaching the listeners means later taps can no longer reach the released activity.
        submitView.setOnClickListener(null);
        submitView = null;

        selectPicView.setOnClickListener(null);
        selectPicView = null;

    }
}
