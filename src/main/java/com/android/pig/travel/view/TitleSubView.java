/*
 * A LinearLayout subclass whose only constructor is protected and passes null to its parent.
 */
package com.android.pig.travel.view;

import android.widget.LinearLayout;

public class TitleSubView extends LinearLayout {

    protected TitleSubView() {
        super(null);
    }
}
