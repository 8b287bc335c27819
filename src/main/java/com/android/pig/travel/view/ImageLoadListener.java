/*
 * Callback for the advert image load, carrying the window, the anchor view and the action URL. A
 * non-null bitmap goes into the window's image, the window is shown centered over the anchor's
 * window, and a tap on the image leads to the action URL. A null bitmap, or a failed or cleared
 * load, shows nothing.
 */
package com.android.pig.travel.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.android.pig.travel.util.ImageCallback;

class ImageLoadListener implements ImageCallback {
    final HomeOperationWindow window;
    final View anchorView;
    final String actionUrl;

    ImageLoadListener(HomeOperationWindow window, View anchorView, String actionUrl) {
        this.window = window;
        this.anchorView = anchorView;
        this.actionUrl = actionUrl;
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        if (resource != null) {
            window.imageView.setImageBitmap(resource);
            window.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            window.imageView.setOnClickListener(new ActionClickListener(this));
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {

    }
}
