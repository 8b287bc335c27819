/*
 * An empty final FrameLayout whose only constructor passes a null Context.
 */
package com.android.pig.travel.view;

import android.widget.FrameLayout;

public final class ShowMoreBtnView extends FrameLayout {

    protected ShowMoreBtnView() {
        super(null);
    }
}
