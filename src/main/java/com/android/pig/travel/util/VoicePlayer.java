/*
 * Plays one voice chat message at a time, fetching the audio through the message's TIM sound
 * element when no local copy exists. play stops any current message, marks the new one current and
 * hands the lookup to the thread pool, whose worker plays the file from the voice directory or
 * downloads, saves and then plays it. The player and currentMessage fields are guarded by the
 * instance lock, and stop is the only method that releases the player and clears both; playback
 * completion also ends in stop.
 */
package com.android.pig.travel.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.android.pig.travel.manager.ThreadPoolManager;
import com.android.pig.travel.request.ChatReporter;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class VoicePlayer {
    private MediaPlayer player = null;
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            stop();
        }
    };
    private SoundMessage currentMessage;
    /**
     * Maps a data size, as a string, to a key for sound elements without a uuid; filled by
     * putCache and read by resolveKey.
     */
    private HashMap<String, String> soundCache = new HashMap<>();

    private boolean playFile(File file) {
        boolean playSuccessful;
        FileInputStream fis = null;
        try {
            // The new player is stored before prepare, so on failure it stays in the field until
            // stop releases it.
            player = new MediaPlayer();
            player.setOnCompletionListener(completionListener);
            fis = new FileInputStream(file);
            player.setDataSource(fis.getFD());
            player.prepare();
            player.start();
            playSuccessful = true;
        } catch (Exception e) {
            playSuccessful = false;
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return playSuccessful;
    }

    private boolean playFileFor(SoundMessage message, File file) {
        synchronized (this) {
            // A message that is no longer current, or a player already present, makes this attempt
            // stale; true is returned so the caller shows no error.
            if (currentMessage != message || player != null) {
                return true;
            }
            return playFile(file);
        }
    }

    private void stopIfCurrent(SoundMessage message) {
        synchronized (this) {
            if (currentMessage == message) {
                stop();
            }
        }
    }

    public synchronized void stop() {
        try {
            // onStopped runs before the player stops, and the finally block releases and clears
            // the player even when stopping throws.
            if (currentMessage != null) {
                currentMessage.onStopped();
            }
            if (player != null) {
                player.stop();
            }
            currentMessage = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (player != null) {
                player.release();
            }
            player = null;
        }
    }

    public void play(final SoundMessage message) {
        stop();

        // A message without a sound element ends here, after the previous one has already been
        // stopped.
        if (message.getSoundElem() != null) {
            currentMessage = message;
            message.onStart();
        } else {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(FileUtil.getVoiceDir(), message.getFileName());
                if (file.exists()) {
                    // False here means prepare or start really failed, so the message is stopped
                    // and a toast shown.
                    if (!playFileFor(message, file)) {
                        stopIfCurrent(message);
                        ToastUtil.showToastOnUi("语音消息获取错误，播放失败！");
                    }
                } else {
                    message.showDownloading();
                    message.getSoundElem().getSound(new TIMValueCallBack<byte[]>() {
                        @Override
                        public void onError(int i, String s) {
                            ChatReporter.getInstance().reportVoiceDownloadFailure(i, s);
                            message.onDownloadFailed();
                            AppHelper.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopIfCurrent(message);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(byte[] data) {
                            saveAndPlay(data);
                        }

                        public void saveAndPlay(byte[] bytes) {
                            // A failed write or a real playback failure goes through onError with
                            // code 0, which reports, marks the download failed and stops the
                            // message if still current.
                            if (!FileUtil.writeBytes(bytes, file) || !playFileFor(message, file)) {
                                onError(0, "");
                            } else {
                                message.onDownloaded();
                            }
                        }
                    });
                }
            }
        });
    }


    public String resolveKey(TIMSoundElem e) {
        if (e != null) {
            String key = e.getUuid();
            // With no uuid the key comes from the size cache, e.g. size 2048 looks up "2048"; a
            // missing entry yields null, while a null element gives an empty string.
            if (TextUtils.isEmpty(key)) {
                key = soundCache.get(String.valueOf(e.getDataSize()));
            }
            return key;
        } else {
            return "";
        }
    }

    public interface SoundMessage {
        TIMSoundElem getSoundElem();

        String getFileName();

        void onStart();

        void onStopped();

        void showDownloading();

        void onDownloaded();

        void onDownloadFailed();
    }

    public void putCache(String datasize, String key) {
        soundCache.put(datasize, key);
    }
}
