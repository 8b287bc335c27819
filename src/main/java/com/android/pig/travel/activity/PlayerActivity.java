/*
 * Plays one video from the "video_url" extra in a VideoView. A spinner shows while the video
 * loads, and a start icon shows when playback is paused or finished. Once playback has begun, a
 * tap anywhere on the root view toggles pause and resume.
 */
package com.android.pig.travel.activity;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.asdid.pdfig.tfdgel.R;

public class PlayerActivity extends BaseActivity {

    private View rootView;
    private VideoView videoView;

    private String videoUrl;
    /**
     * Set by startPlay. Once it is true, taps on the root view toggle pause and resume instead of
     * loading the URI again.
     */
    private boolean started = false;
    private ProgressBar progressBar;
    private ImageView startButton;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_player);

        videoUrl = getStringExtra("video_url");

        initViews();
        // initViews must run first because startPlay uses the views it looks up. videoUrl must be
        // read before either.
        startPlay();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.process_bar);
        videoView = (VideoView) findViewById(R.id.vv);
        startButton = (ImageView) findViewById(R.id.start_btn);
        rootView = findViewById(R.id.root_view);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The spinner shown by startPlay stays until the player is prepared.
                progressBar.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
            }
        });

        // Only the start icon is restored on completion. started stays true, so the next tap takes
        // the videoView.start() branch rather than startPlay.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                startButton.setVisibility(View.VISIBLE);
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!started) {
                    startPlay();
                } else {
                    // The icon is hidden first and shown again only on the pause path. It ends up
                    // visible while paused and hidden while playing.
                    startButton.setVisibility(View.GONE);
                    if (videoView.isPlaying()) {
                        startButton.setVisibility(View.VISIBLE);
                        videoView.pause();
                    } else {
                        videoView.start();
                    }
                }
            }
        });
    }

    private void startPlay() {
        started = true;
        // The spinner is shown here and hidden only by the prepared listener, so it covers the
        // whole load of the URI.
        progressBar.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);

        // start is called right after the URI is set, and focus is requested last.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
        videoView.requestFocus();
    }
}
