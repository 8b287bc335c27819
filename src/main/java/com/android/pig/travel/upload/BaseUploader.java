/*
 * Base for uploaders that turns progress, success and failure reports into messages for a Handler
 * on the main looper. That handler calls the registered UploadListener. Subclasses implement
 * upload and may report from any thread, and the listener is called on the main thread.
 */
package com.android.pig.travel.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.pig.travel.upload.listener.UploadListener;

public abstract class BaseUploader {

    private MessageHandler handler = new MessageHandler();

    private class UploadMessage {
        UploadTask task;
        int bytesUploaded;
        int totalBytes;
        String errorMessage;
    }

    // delivers upload events to the listener on the main thread
    private class MessageHandler extends Handler {
        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            UploadMessage msgBody = (UploadMessage) msg.obj;
            // The listener is read when the message is handled, not when it is posted, so clearing
            // it drops events already queued.
            if (msgBody == null || listener == null) {
                return;
            }
            // Codes 1, 2 and 3 come from reportProgress, reportSuccess and reportFailure
            // respectively; any other code is ignored.
            switch (msg.what) {
                case 1:
                    listener.onProgress(msgBody.task, msgBody.bytesUploaded, msgBody.totalBytes);
                    break;
                case 2:
                    listener.onSuccess(msgBody.task);
                    break;
                case 3:
                    listener.onFailure(msgBody.task, msgBody.errorMessage);
                    break;
            }
        }
    }

    public abstract void upload(UploadTask task);

    private UploadListener listener;

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    protected void reportProgress(UploadTask task, int bytesUploaded, int totalBytes) {
        UploadMessage msg = new UploadMessage();
        msg.task = task;
        msg.bytesUploaded = bytesUploaded;
        msg.totalBytes = totalBytes;
        handler.obtainMessage(1, msg).sendToTarget();
    }

    protected void reportSuccess(UploadTask task) {
        UploadMessage msg = new UploadMessage();
        msg.task = task;
        handler.obtainMessage(2, msg).sendToTarget();
    }

    protected void reportFailure(UploadTask task, String message) {
        UploadMessage msg = new UploadMessage();
        msg.task = task;
        msg.errorMessage = message;
        handler.obtainMessage(3, msg).sendToTarget();
    }
}
