/*
 * Shows a splash ad image and tells a host listener when the splash should end or when the ad is
 * tapped. Once the view exists, a SplashController is started. If it returns an image, the
 * callback sizes and shows it, wires a tap to onAdClick and schedules the end after the ad's
 * duration. Otherwise the end is scheduled at once for a timeout or missing image, or after one
 * second on error. Every path goes through finish, so the skip button and the timer can both fire
 * without reporting twice.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.module.SplashAdInfo;
import com.android.pig.travel.request.SplashController;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DisplayUtils;
import com.asdid.pdfig.tfdgel.R;

/**
 * 开场页
 */
public class SplashFragment extends Fragment {
    private ImageView splashImage;
    private TextView jumpButton;
    private SplashController splashController;
    private SplashListener listener;
    private boolean finished;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_splash, container, false);
        splashController = new SplashController();

        splashImage = (ImageView) v.findViewById(R.id.flash_image);
        jumpButton = (TextView) v.findViewById(R.id.splash_jump_btn);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSplashAd();
    }

    private void loadSplashAd() {
        splashController = new SplashController();
        splashController.setListener(new SplashController.SplashListener() {
            @Override
            public void onImageReady(final SplashAdInfo adInfo) {
                if (adInfo.getImage() != null) {
                    // Scales the image to screen width while keeping its aspect ratio. With a
                    // 1080x1920 screen and a 540x600 image, this gives 1080*600/540 = 1200 px,
                    // under the 1920 cap. Multiplying before dividing keeps integer precision.
                    int height = DisplayUtils.getScreenWidth() * adInfo.getImage().getHeight()
                            / adInfo.getImage().getWidth();
                    // Capped at screen height so a tall image cannot exceed the screen.
                    splashImage.getLayoutParams().height = Math.min(height, DisplayUtils.getScreenHeight());
                    splashImage.setImageBitmap(adInfo.getImage());
                    splashImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onAdClick(adInfo.getTargetUrl());
                            }
                        }
                    });

                    // The skip button appears only when there is a wait to skip; with zero or
                    // negative duration the splash ends right away.
                    if (adInfo.getDuration() > 0) {
                        jumpButton.setVisibility(View.VISIBLE);
                        jumpButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    } else {
                        jumpButton.setVisibility(View.GONE);
                    }
                    // The duration is multiplied by 1000, so it is taken in seconds and the delay
                    // in milliseconds.
                    finishDelayed(adInfo.getDuration() * 1000);
                } else {
                    finishDelayed(0);
                }
            }

            @Override
            public void onError(int code, String message) {
                finishDelayed(1000);
            }

            @Override
            public void onTimeout() {
                finishDelayed(0);
            }
        });
        splashController.start();
    }

    /**
     * The posted finish still runs after the view is gone; whether it reports depends only on
     * listener and finished.
     */
    private void finishDelayed(int times) {
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, times);
    }

    /**
     * Without a listener, finishing has no effect. The splash finishes once: a timer after the skip
     * button does nothing.
     */
    private void finish() {
        if (listener != null && !finished) {
            finished = true;
            listener.onFinished();
        }
    }

    /**
     * Must be set before the timer fires; otherwise finish runs with no listener and is not called
     * again.
     */
    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public interface SplashListener {
        void onFinished();

        void onAdClick(String url);
    }
}
