/*
 * Uploads a list of file paths one at a time through a single uploader and collects the finished
 * tasks. startUpload resets the state and starts the first path. Each success adds its task to
 * results and starts the next path with the same size; after the last one, onComplete receives all
 * results. Progress and failure are reported with the current position, and a failure starts no
 * further uploads.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传管理类2
 */
public class UploadManager2 {
    private List<String> paths;
    private List<UploadTask> results = new ArrayList<>();
    /**
     * Position of the path being uploaded; it advances only on success, so onProgress and onError
     * report the index of the current file.
     */
    private int index = 0;
    private UploadCallback callback;
    private BaseUploader uploader;
    private int size;

    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void onSuccess(UploadTask task) {
            results.add(task);
            ++index;
            // Example: with three paths, the third success raises index to 3 and calls onComplete
            // with three tasks.
            if(index >= paths.size()) {
                callback.onComplete(results);
            } else {
                UploadTask nextTask = UploadTaskFactory.create(paths.get(index), size);
                uploader.upload(nextTask);
            }
        }

        @Override
        public void onProgress(UploadTask task, int current, int total) {
            callback.onProgress(index, current, total);
        }

        @Override
        public void onFailure(UploadTask task, String reason) {
            callback.onError(index, reason);
        }
    };

    public interface UploadCallback {
        void onComplete(List<UploadTask> results);
        void onError(int index, String reason);
        void onProgress(int index, int current, int total);
    }

    public UploadManager2() {
        // The listener is attached once, so every upload started by this manager reports to the
        // same uploadListener.
        uploader = UploaderFactory.create();
        uploader.setListener(uploadListener);
    }

    public void startUpload(List<String> paths, int size, UploadCallback callback) {
        this.paths = paths;
        this.results.clear();
        this.index = 0;
        this.size = size;
        this.callback = callback;
        // A null or empty list starts nothing and never calls the callback.
        if(this.paths != null && this.paths.size() > 0) {
            UploadTask task = UploadTaskFactory.create(this.paths.get(index), this.size);
            uploader.upload(task);
        }
    }
}
