/*
 * List item whose head tap is overridden to do nothing.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.pig.travel.module.MenuItem;

public class ReceiverInfoView extends TripListItemView {

    public ReceiverInfoView(Context context, MenuItem item) {
        super(context, item);
    }

    public ReceiverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onHeadClick() {
    }

}
