/*
 * Binds GuideDetailActivity's list view and consult button from a root view and forwards debounced
 * button clicks to toConsultation. unbind clears those references and the click listener, and can
 * run only once.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class GuideDetailActivity_ViewBinding implements Unbinder {
  private GuideDetailActivity target;

  private View btnConsultView;

  @UiThread
  public GuideDetailActivity_ViewBinding(final GuideDetailActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_consult, "field 'btnConsult' and method 'toConsultation'");
    target.btnConsult = Utils.castView(view, R.id.btn_consult, "field 'btnConsult'", Button.class);
    btnConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toConsultation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnConsult = null;

    // btnConsultView is held separately so its listener can still be cleared after the activity's
    // fields have been nulled.
    btnConsultView.setOnClickListener(null);
    btnConsultView = null;
  }
}
