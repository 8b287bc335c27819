/*
 * Callbacks for a transfer's end states and its progress in bytes.
 */
package com.android.pig.travel.upload.listener;

public interface ProgressListener {

    void onFinished();

    void onProgress(long currentBytes, long totalBytes);

    void onFailed();

    void onCanceled();
}
