/*
 * Plays a guide's voice clip from a bubble that shows the guide's avatar and the clip's duration,
 * e.g. time 15 shows as 15''. A tap toggles playback: while playing it stops. Otherwise it plays a
 * local copy named by the MD5 hex of the clip URL, or, if there is none, hands the URL to the
 * system DownloadManager and remembers the download id. The broadcast receiver registered in
 * createView waits for that id to finish and then plays the downloaded file. recycle unregisters
 * the receiver, stops playback and drops the cached view.
 */
package com.android.pig.travel.adapter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.manager.AudioPlayer;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Md5;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Audio;
import com.obririx.api.business.protobuf.Guide;

import java.io.File;
import java.io.FileInputStream;

public final class GuideVoiceAdapter extends BaseViewCreator {
    Guide guide;
    Audio audio;
    ImageView voiceImage;
    /**
     * Keyed by the audio's hashCode, so repeated createView calls for the same clip return one
     * inflated view instead of a new one.
     */
    private SparseArray<View> views = new SparseArray<>();
    /**
     * Set by startPlaying and cleared by stopPlaying; the tap handler uses it to choose between
     * stopping and starting.
     */
    private boolean playing = false;
    AnimationDrawable animation;

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only download-complete broadcasts are handled; any other action is ignored.
            if(intent.getAction() == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The -1 default fails the > 0 test, so completions that arrive before this
                // adapter enqueued anything, or that belong to other downloads, are ignored.
                if(downloadId > 0 && downloadId == GuideVoiceAdapter.this.downloadId) {
                    DownloadManager dm = (DownloadManager) AppHelper.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
                    try {
                        // The descriptor is closed in the finally block after play returns,
                        // whether or not play started.
                        ParcelFileDescriptor descriptor = dm.openDownloadedFile(downloadId);
                        try {
                            if (AudioPlayer.getInstance().play(descriptor.getFileDescriptor(), completionListener)) {
                                startPlaying();
                            }
                        } finally {
                            descriptor.close();
                        }
                    } catch (Exception e) {
                        // A failed open or play is only printed; the playing flag and the
                        // animation stay unchanged.
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Id of this adapter's pending download, set by the tap handler; -1 means none.
     */
    private long downloadId = -1;

    /**
     * Passed to every play call; its body is empty, so the end of a clip changes neither the
     * playing flag nor the animation.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
        }
    };

    public GuideVoiceAdapter(@NonNull Guide g, @NonNull Audio audio) {
        this.guide = g;
        this.audio = audio;
        // Loaded once per adapter from application resources and shared by startPlaying and
        // stopPlaying.
        animation = (AnimationDrawable)AppHelper.getApplication().getResources().getDrawable(R.drawable.play_other_voice);
    }

    @Override
    public View createView(final Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        // 注册下载完成通知
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered against the application on every createView call, so it stays registered
        // until recycle unregisters it.
        AppHelper.getApplication().registerReceiver(downloadReceiver, intentFilter);

        // Inflate only when no view is cached for this clip yet.
        if(views.get(audio.hashCode()) == null) {
            final View view = layoutInflater.inflate(R.layout.view_other_voice, parent, false);
            views.put(audio.hashCode(), view);
        }

        return views.get(audio.hashCode());
    }

    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> array = new SparseArray<>();
        array.put(R.id.duration_view, view.findViewById(R.id.duration_view));
        array.put(R.id.voice_view, view.findViewById(R.id.voice_view));
        array.put(R.id.ava_view, view.findViewById(R.id.ava_view));
        array.put(R.id.bg_view, view.findViewById(R.id.bg_view));
        return array;
    }

    private void stopPlaying() {
        playing = false;
        if(animation != null) {
            animation.stop();
            voiceImage.setImageDrawable(AppHelper.getApplication().getResources().getDrawable(R.drawable.play_voice_left));
        }
        AudioPlayer.getInstance().stop();
    }

    private void startPlaying() {
        playing = true;
        // The drawable swap is posted to the main thread, so it runs there whether the tap handler
        // or the receiver calls startPlaying.
        AppHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Skips the animation when bindView has not yet set voiceImage.
                if(voiceImage != null && animation != null) {
                    voiceImage.setImageDrawable(animation);
                    animation.start();
                }
            }
        });
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> viewCache) {
        // Kept in a field because startPlaying and stopPlaying, which run later from the tap or
        // the receiver, need the bubble image.
        voiceImage = (ImageView)viewCache.get(R.id.voice_view);

        viewCache.get(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(playing) {
                    stopPlaying();
                } else {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(audio.url));
                    // The same URL always maps to the same file in the voice directory, so once a
                    // clip has downloaded, a later tap plays it from disk.
                    File file = new File(FileUtil.getVoiceDir(), Md5.md5Hex(audio.url));
                    if(file.exists()) {
                        try {
                            FileInputStream stream = new FileInputStream(file);
                            try {
                                // startPlaying runs only when AudioPlayer reports that playback
                                // started.
                                if (AudioPlayer.getInstance().play(stream.getFD(), completionListener)) {
                                    startPlaying();
                                }
                            } finally {
                                stream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The download writes straight to the file checked above, with no visible
                        // notification and no entry in the downloads list.
                        request.setDestinationUri(Uri.fromFile(file));
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        request.setVisibleInDownloadsUi(false);
                        DownloadManager dm = (DownloadManager) AppHelper.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
                        // downloadReceiver matches this id and starts playback when the download
                        // completes.
                        downloadId = dm.enqueue(request);
                    }
                }
            }
        });

        ImageView avatarView = (ImageView)viewCache.get(R.id.ava_view);
        ImageUtils.loadRoundedImage(context, avatarView,
                ImageUtils.buildImageUrl(guide.avatar,
                        (int) context.getResources().getDimension(R.dimen.ava_width),
                        (int) context.getResources().getDimension(R.dimen.ava_height)),
                R.drawable.default_user_bg);

        ((TextView)viewCache.get(R.id.duration_view)).setText(audio.time+"''");
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void recycle() {
        // Each step can throw; for example, unregistering a receiver that is not registered throws
        // IllegalArgumentException. The catch prints it so recycle never throws, but any steps
        // after the one that threw are skipped.
        try {
            AppHelper.getApplication().unregisterReceiver(downloadReceiver);
            stopPlaying();
            views.remove(audio.hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
