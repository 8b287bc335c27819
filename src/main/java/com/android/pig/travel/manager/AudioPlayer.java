/*
 * Plays one audio file descriptor at a time through a single MediaPlayer owned by a process-wide
 * singleton. Each play first calls stop, which stops and releases any current player and clears
 * the field. As a result, every play builds a fresh MediaPlayer, sets the completion listener,
 * prepares synchronously and then starts.
 */
package com.android.pig.travel.manager;

import android.media.MediaPlayer;

import java.io.FileDescriptor;

/**
 * 语音播放管理类
 */
public final class AudioPlayer {
    private static Object lock = new Object();
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AudioPlayer instance = null;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    MediaPlayer player;

    private AudioPlayer() {

    }
    /**
     * Returns false if any step throws; the exception is only printed, and a player created before
     * the failure stays in the field until the next stop.
     */
    public boolean play(FileDescriptor fd, MediaPlayer.OnCompletionListener listener) {
        boolean ok = false;
        try {
            // 停止上次播放
            stop();

            // 实例化播放类
            if (player == null) {
                player = new MediaPlayer();
            }
            player.setOnCompletionListener(listener);
            player.setDataSource(fd);
            player.prepare();
            player.start();
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    public void stop() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The release and the null assignment run even when stop throws, so a later play
            // always starts from a new player.
            if (player != null) {
                player.release();
            }
            player = null;
        }
    }
}
