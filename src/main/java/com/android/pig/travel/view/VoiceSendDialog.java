/*
 * An overlay for voice recording with three states: sending, with an animation and a
 * slide-up-to-cancel tip; release-to-cancel; and recording too short. showSending makes the view
 * visible and starts the animation, while the other two swap the image and stop it. Hiding the
 * view also stops the animation through the setVisibility override.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class VoiceSendDialog extends RelativeLayout {

    ImageView progressView;

    TextView tipsView;

    /**
     * Loaded once in initViews and reused on each state change.
     */
    Drawable cancelDrawable, tooShortDrawable;

    AnimationDrawable sendingAnimation = null;

    public VoiceSendDialog(Context context) {
        super(context);
        initViews();
    }

    public VoiceSendDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VoiceSendDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.send_voice_dialog, this, true);
        progressView = (ImageView) findViewById(R.id.send_voice_progress);
        // The cast requires sending_voice to be an animation drawable; any other drawable type
        // throws ClassCastException here.
        sendingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.sending_voice);
        cancelDrawable = getResources().getDrawable(R.drawable.cancel_send_voice);
        tooShortDrawable = getResources().getDrawable(R.drawable.voice_too_short);
        tipsView = (TextView) findViewById(R.id.tips);
    }

    public void showSending() {
        tipsView.setText("手指上滑 取消发送");
        setVisibility(View.VISIBLE);
        // set drawable.
        progressView.setImageDrawable(sendingAnimation);

        // Starts the animation only when it is not already running, so repeated calls while
        // sending leave it as is.
        if (!sendingAnimation.isRunning()) {
            sendingAnimation.start();
        }
    }

    /**
     * Neither this method nor showTooShort changes visibility, so the overlay stays as showSending
     * or the caller left it.
     */
    public void showCancel() {
        tipsView.setText("松开手指 取消发送");
        progressView.setImageDrawable(cancelDrawable);

        if (sendingAnimation.isRunning()) {
            sendingAnimation.stop();
        }
    }

    public void showTooShort() {
        tipsView.setText("录音时间太短");
        progressView.setImageDrawable(tooShortDrawable);
        if (sendingAnimation.isRunning()) {
            sendingAnimation.stop();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Stops the animation whenever the overlay can't be seen. Setting VISIBLE alone does not
        // restart it; only showSending does.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (sendingAnimation.isRunning()) {
                sendingAnimation.stop();
            }
        }
    }
}
