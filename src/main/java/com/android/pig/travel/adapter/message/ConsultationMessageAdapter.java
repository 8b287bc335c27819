/*
 * A custom-message variant that changes only the row layout, inflating the consultation view
 * without a parent.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asdid.pdfig.tfdgel.R;

public final class ConsultationMessageAdapter extends CustomMessageAdapter {

    protected ConsultationMessageAdapter() {
        super(null, null);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.view_cousult_custom_msg, null);
    }
}
