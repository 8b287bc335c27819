/*
 * ButterKnife view binding for EditForResultActivity. It assigns the input field, the done button
 * and the limit counter to the target, and routes done-button clicks to saveResult. unbind clears
 * all three fields and the click listener, and it may be called only once.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class EditForResultActivity_ViewBinding implements Unbinder {
  private EditForResultActivity target;

  private View doneButtonView;

  @UiThread public EditForResultActivity_ViewBinding(final EditForResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mInputView =
        Utils.findRequiredViewAsType(source, R.id.activity_edit_input_view, "field 'mInputView'",
            EditText.class);
    // The done button is looked up once for both the field and the click method, and the view is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.activity_edit_done_btn,
        "field 'mDoneBtn' and method 'saveResult'");
    target.mDoneBtn =
        Utils.castView(view, R.id.activity_edit_done_btn, "field 'mDoneBtn'", Button.class);
    doneButtonView = view;
    // Debouncing drops rapid repeat taps, so saveResult does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.saveResult(v);
      }
    });
    target.limitView = Utils.findRequiredViewAsType(source,
        R.id.activity_edit_input_text_number_limit, "field 'limitView'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    EditForResultActivity target = this.target;
    // A second unbind throws, because the target reference was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;
    target.mDoneBtn = null;
    target.limitView = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
