/*
 * Handles a tap on the operation image: closes the popup window first, then opens the stored
 * action URL through UriRouter with that window's context.
 */
package com.android.pig.travel.view;

import android.view.View;

import com.android.pig.travel.util.UriRouter;

class ActionClickListener implements View.OnClickListener {
    private final ImageLoadListener loadListener;

    ActionClickListener(ImageLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onClick(View v) {
        loadListener.window.dismiss();
        UriRouter.openUri(loadListener.window.context, loadListener.actionUrl);
    }
}
