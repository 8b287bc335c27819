package com.android.pig.travel.upload.listener;

/**
 * Byte-level lifecycle callbacks. Counts are longs.
 */
public interface ProgressListener {

    void onStart();

    void onProgress(long currentBytes, long totalBytes);

    void onPause();

    void onResume();
}
