/*
 * Per-task upload callbacks: success, failure with a message, and progress as a current value over
 * a maximum.
 */
package com.android.pig.travel.upload.listener;

import com.android.pig.travel.upload.UploadTask;

public interface UploadListener {

    void onSuccess(UploadTask task);

    void onFailure(UploadTask task, String errorMessage);

    void onProgress(UploadTask task, int currentProgress, int maxProgress);
}
