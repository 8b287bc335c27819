/*
 * FrameLayout subclass with no behaviour; its only constructor passes a null context.
 */
package com.android.pig.travel.view;

import android.widget.FrameLayout;

public final class PayTypeView extends FrameLayout{
    protected PayTypeView() {
        super(null);
    }
}
