/*
 * Presents one voice message and drives its playback. The sound element's local file path is
 * resolved through ImManager once, at construction, and then handed out as getFileName. Clicks
 * toggle playback through ImManager. The VoicePlayer.SoundMessage callbacks forward start and stop
 * to the subclass's startPlayback and stopPlayback, and swap the voice icon and the download
 * progress bar. bindView must run before any of these callbacks, because it is where the icon and
 * progress bar are picked up from the mapping that findViews fills.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.VoicePlayer;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

public abstract class VoiceMessageAdapter extends BaseMessageAdapter
        implements VoicePlayer.SoundMessage{

    TIMSoundElem soundElem;
    /**
     * Local path of the sound file, resolved once at construction and returned by getFileName.
     */
    String filePath;
    /**
     * Tracks whether this message started playback, so the next click stops instead of restarting;
     * onStopped resets it.
     */
    private boolean playing = false;
    /**
     * Set in bindView; the status callbacks below depend on bindView having run first.
     */
    private ImageView voiceIcon;
    private ProgressBar downloadProgress;

    public VoiceMessageAdapter(TIMMessage message, TIMSoundElem soundElem) {
        super(message,soundElem);
        this.soundElem = soundElem;
        filePath = ImManager.getInstance().getSoundFilePath(soundElem);

    }


    @Override
    public TIMSoundElem getSoundElem() {
        return soundElem;
    }

    @Override
    public String getFileName() {
        return filePath;
    }

    @Override
    public void onClickMessage() {
        // A click while playing stops the sound through ImManager; otherwise the message passes
        // itself to ImManager.playVoice as the SoundMessage to play.
        if(playing){
            ImManager.getInstance().stopSound();
            playing  = false;
        } else {
            playing = true;
            ImManager.getInstance().playVoice(this);
        }
    }



    @Override
    public String getDescription() {
        return AppHelper.getString(R.string.msg_voice);
    }

    @Override
    public void onStart() {
        // The subclass decides how playing is shown, through startPlayback and stopPlayback.
        startPlayback();
    }

    public abstract void startPlayback();

    public abstract void stopPlayback();

    @Override
    public void onStopped() {
        // Clears the flag first so a later click starts playback again. The view changes are
        // posted because Android views may only be changed on the main thread.
        playing = false;
        stopPlayback();
        AppHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                voiceIcon.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showDownloading() {
        AppHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // While the file downloads, the progress bar takes the icon's place; INVISIBLE
                // keeps the icon's space so the layout does not shift.
                voiceIcon.setVisibility(View.INVISIBLE);
                downloadProgress.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onDownloaded() {
        AppHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                voiceIcon.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDownloadFailed() {
        // Restores the icon in the same way as onDownloaded, and also shows a failure toast.
        AppHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                voiceIcon.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
                ToastUtil.showToastOnUi("下载语音消息失败");
            }
        });

    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        // Adds the three views that bindView looks up to the mapping built by the base class.
        SparseArray<View> viewMapping= super.findViews(convertView);
        viewMapping.put(R.id.duration_view,convertView.findViewById(R.id.duration_view));
        viewMapping.put(R.id.voice_view,convertView.findViewById(R.id.voice_view));
        viewMapping.put(R.id.download_progress,convertView.findViewById(R.id.download_progress));
        return viewMapping;
    }

    @Override
    public void bindView(Context mContext, View ContentView, SparseArray<View> viewMapping) {
        super.bindView(mContext, ContentView, viewMapping);
        View durationView = viewMapping.get(R.id.duration_view);
        // The duration is shown with two apostrophes appended, e.g. 5 becomes 5''.
        if(durationView != null && durationView instanceof TextView){
            ((TextView)durationView).setText(soundElem.getDuration() + "''");
        }
        // The whole content view uses the inherited clickListener. A null view gets no listener,
        // but the icon and progress bar are still read from the mapping.
        if(ContentView != null)
            ContentView.setOnClickListener(clickListener);
        voiceIcon = (ImageView) viewMapping.get(R.id.voice_view);
        downloadProgress = (ProgressBar) viewMapping.get(R.id.download_progress);
    }

}
