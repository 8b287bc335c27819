/*
 * Dialog that only forwards its context to Dialog's constructor.
 */
package com.android.pig.travel.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class SimpleDialog extends Dialog {

  public SimpleDialog(Context context) {
    super(context);
  }
}
