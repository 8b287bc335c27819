/*
 * Drives the splash ad. start registers a callback on its own FlashDataRequester, requests the
 * flash data and arms a two-second timer. When the FlashScreen arrives, its image is loaded
 * through ImageUtils while a three-second timer races the load. The SplashListener receives
 * onImageReady with a SplashAdInfo, onError when the image fails, or onTimeout from either timer.
 * The flashLoaded and imageLoaded flags are written by the callbacks and read by the timers, whose
 * Handlers are bound to the thread that creates them; that thread must have a Looper.
 */
package com.android.pig.travel.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.android.pig.travel.callback.FlashScreenView;
import com.android.pig.travel.module.SplashAdInfo;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageCallback;
import com.android.pig.travel.util.ImageUtils;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FlashScreen;
import com.squareup.wire.Message;

public class SplashController {
    private SplashListener listener;
    private boolean flashLoaded = false;
    private boolean imageLoaded = false;

    private FlashDataRequester flashRequester = new FlashDataRequester();

    /**
     * Unregisters itself after the first data or error, so later replies cannot start a second
     * image load. onResponse only clears the flag and keeps the registration.
     */
    private FlashScreenView flashCallback = new FlashScreenView() {
        @Override
        public void onLoaded(FlashScreen flashScreen) {
            flashLoaded = true;
            flashRequester.removeListener(flashCallback);
            showFlashScreen(flashScreen);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            flashLoaded = false;
        }

        @Override
        public void onError(int code, String msg) {
            flashLoaded = false;
            flashRequester.removeListener(flashCallback);
        }
    };

    private void showFlashScreen(final FlashScreen flashScreen) {
        // Shared by the three image outcome paths. A one-element array lets the anonymous classes
        // flip it even though it is captured as final.
        final boolean[] reported = {false};
        ImageUtils.loadBitmapCallback(AppHelper.getApplication(), flashScreen.imgUrl, new ImageCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                imageLoaded = true;
                if (listener != null && !reported[0]) {
                    reported[0] = true;
                    SplashAdInfo splashAdInfo = new SplashAdInfo(bitmap, flashScreen.skip, flashScreen.showSeconds, flashScreen.actionUrl);
                    listener.onImageReady(splashAdInfo);
                }
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
                imageLoaded = false;
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                imageLoaded = false;
                if (listener != null && !reported[0]) {
                    reported[0] = true;
                    listener.onError(-1001, "download image failed");
                }
            }
        });
        // Give up waiting if the image has not loaded within three seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // imageLoaded is also false after onLoadFailed. Only the first image outcome is
                // reported, so a failed load is not followed by onTimeout.
                if (!imageLoaded && listener != null && !reported[0]) {
                    reported[0] = true;
                    listener.onTimeout();
                }
            }
        }, 3000);
    }

    /**
     * Call setListener before any outcome can occur: each report checks listener at that moment
     * and is skipped while it is null.
     */
    public void start() {
        flashRequester.addListener(flashCallback);
        flashRequester.requestFlashData();
        // Give up waiting if the flash data has not arrived within two seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After onError, flashLoaded is false, so this timer still reports onTimeout when
                // it fires.
                if (!flashLoaded && listener != null) {
                    listener.onTimeout();
                }
            }
        }, 2000);
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public interface SplashListener {
        void onTimeout();
        void onError(int code, String msg);
        void onImageReady(SplashAdInfo splashAdInfo);
    }
}
