/*
 * Base class for the full-screen popups that drop below an anchor view. It replaces the
 * framework's drop-down placement with a computed screen position on newer platform versions.
 */
package com.android.pig.travel.view.popup;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24+ the window is placed at x 0 and at a y just under the anchor. For an anchor
        // at screen y 200 with height 48 and yoff 0, the top is 248. xoff is not used on this
        // path.
        if (Build.VERSION.SDK_INT >= 24) {
            // Position manually below the anchor on API 24+
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
