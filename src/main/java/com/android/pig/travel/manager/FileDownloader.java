/*
 * Downloads one URL into a file with OkHttp and reports progress, completion, failure or
 * cancellation to a ProgressListener. start reports success at once when the target file already
 * exists; otherwise it enqueues the call and streams the body to disk in 2048-byte chunks. The
 * downloading flag links start and cancel, and checking call.isCanceled keeps failures caused by a
 * cancel from being reported twice. Download outcomes arrive on OkHttp's callback thread, but the
 * already-exists finish runs on the caller's thread.
 */
package com.android.pig.travel.manager;

import okhttp3.Response;

import com.android.pig.travel.upload.listener.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    private okhttp3.Call call;
    private String url;
    private String directory;
    private String fileName;
    private ProgressListener listener;
    private boolean downloading = false;

    /**
     * The call object is built here; start uses a fresh copy once it has been run.
     */
    public FileDownloader(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        okhttp3.Request request = builder.url(url).build();
        call = new okhttp3.OkHttpClient().newCall(request);
    }

    public void start() {
        final File file = new File(directory, fileName);
        // An existing file is reported finished without checking its size or contents.
        if(file.exists()) {
            if(listener != null) {
                downloading = false;
                listener.onFinished();
            }
            return;
        }
        downloading = true;
        // An OkHttp Call can run only once, so a repeated start clones it into a fresh call with
        // the same request.
        if(call.isExecuted()) {
            call = call.clone();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A failure caused by cancel() is not reported, since cancel has already sent
                // onCanceled.
                if(listener != null && !call.isCanceled()) {
                    downloading = false;
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {

                if(!response.isSuccessful()) {
                    response.close();
                    if(listener != null && !call.isCanceled()) {
                        downloading = false;
                        listener.onFailed();
                    }
                    return;
                }

                InputStream is = null;
                byte[] buffer = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // contentLength is -1 when the server sends no length, so onProgress can receive a
                // total of -1.
                long total = response.body().contentLength(); //总大小
                long current = 0;
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buffer)) != -1) {
                        current += len;
                        fos.write(buffer, 0, len);
                        if(listener != null) {
                            listener.onProgress(total, current);
                        }
                    }
                    fos.flush();
                    if(listener != null) {
                        downloading = false;
                        listener.onFinished();
                    }
                } catch (IOException e) {
                    // The partial file is deleted so that a later start does not find it and
                    // report it as finished.
                    file.delete();
                    if(listener != null && !call.isCanceled()) {
                        downloading = false;
                        listener.onFailed();
                    }
                } finally {
                    // Both streams are closed whatever happened; an error while closing is only
                    // printed.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Acts only while downloading is true, which start sets and cancel and the outcome callbacks clear.
     */
    public void cancel() {
        if(call != null && downloading) {
            downloading = false;
            call.cancel();
            if(listener != null) {
                listener.onCanceled();
            }
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
