/*
 * Voice-message adapter that mirrors the sibling voice adapter with the play_other_voice
 * animation, the view_other_voice layout and view type 5. bindView stores the voice ImageView.
 * startPlayback and stopPlayback post to the main thread to swap it between the animation and the
 * static play_voice_left image. Until a view is bound, both calls do nothing.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pig.travel.util.AppHelper;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

public final class OtherVoiceMessageAdapter extends VoiceMessageAdapter {

    /**
     * Built once per adapter from application resources; the cast fails if that drawable is not an
     * animation-list.
     */
    AnimationDrawable voiceAnimation = (AnimationDrawable) AppHelper.getApplication().getResources().getDrawable(R.drawable.play_other_voice);
    ImageView voiceView;

    public OtherVoiceMessageAdapter(TIMMessage message, TIMSoundElem elem) {
        super(message, elem);
    }


    @Override
    public void startPlayback() {
        AppHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != voiceView && null != voiceAnimation) {
                    voiceView.setImageDrawable(voiceAnimation);
                    voiceAnimation.start();
                }
            }
        });
    }

    @Override
    public void stopPlayback() {
        // Posting keeps the view change on the main thread; the static icon is set only after the
        // animation has stopped.
        AppHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != voiceView && null != voiceAnimation) {
                    voiceAnimation.stop();
                    voiceView.setImageDrawable(AppHelper.getApplication().getResources().getDrawable(R.drawable.play_voice_left));
                }
            }
        });
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_other_voice, parent, false);
    }

    @Override
    public void bindView(Context context, View holder, SparseArray<View> viewHolderMap) {
        super.bindView(context, holder, viewHolderMap);
        // The view is stored after the base bind, and playback calls animate whichever row was
        // bound last.
        voiceView = (ImageView) viewHolderMap.get(R.id.voice_view);
    }

    @Override
    public int getViewType() {
        return 5;
    }
}
