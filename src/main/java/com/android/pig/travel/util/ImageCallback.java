/*
 * Receives the outcome of an asynchronous bitmap load: a ready bitmap, a failure with its cause,
 * or a clear.
 */
package com.android.pig.travel.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageCallback {
    void onResourceReady(Bitmap resource);

    void onLoadFailed(Exception e, Drawable errorDrawable);

    void onLoadCleared(Drawable drawable);
}
