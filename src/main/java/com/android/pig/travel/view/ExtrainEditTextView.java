/*
 * A FrameLayout subclass whose only member is a protected no-argument constructor.
 */
package com.android.pig.travel.view;

import android.widget.FrameLayout;

public final class ExtrainEditTextView extends FrameLayout {
    protected ExtrainEditTextView() {
        super(null);
    }

}
