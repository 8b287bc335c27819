/*
 * Dialog whose cancel and confirm text views are filled by PayDialog_ViewBinding; its constructor
 * hands SimpleDialog a null context.
 */
package com.android.pig.travel.view.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.asdid.pdfig.tfdgel.R;

public final class PayDialog extends SimpleDialog {

    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    protected PayDialog() {
        super(null);

    }
}
