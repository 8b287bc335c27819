/*
 * Wraps a ChooseDestinationView in a full-screen drop-down popup. A touch on that view closes the
 * window. Callers get the view through getDestinationView to fill and read it. The window itself
 * loads no data.
 */
package com.android.pig.travel.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.pig.travel.view.ChooseDestinationView;

public class ChooseDestinationWindow extends DropDownPopupWindow {

    private ChooseDestinationView destinationView;

    public ChooseDestinationWindow(Context context) {
        super(context);
        destinationView = new ChooseDestinationView(context);
        // Returning false after dismiss leaves the touch unconsumed, so the view still receives it
        // after the window starts closing.
        destinationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        setContentView(destinationView);

        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setFocusable(true);
    }

    /**
     * Callers must fill this view's columns themselves. The view is created once per window.
     */
    public ChooseDestinationView getDestinationView() {
        return destinationView;
    }
}
