// Stand-in for the Qiniu upload SDK (its servers are fixed internet hosts): files go to the backend replacement.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.pig.travel.util.AppHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends each file with HTTP PUT to {origin}/upload/{key} of the backend replacement, the upload
 * token in the Authorization header; the origin is that of the app's server URL (system property
 * travel.server.url). Uploads run on their own thread; the handlers are called on the main thread.
 */
public final class UploadManager {
    private static final int CHUNK = 16 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try {
                    // Reads the whole file into memory and sends it in one request, while Qiniu's
                    // SDK uploads large files in resumable blocks.
                    data = FileUtils.readFileToByteArray(new File(filePath));
                } catch (IOException e) {
                    complete(key, new ResponseInfo(-1, "cannot read " + filePath), completionHandler);
                    return;
                }
                upload(data, key, token, completionHandler, options);
            }
        }).start();
    }

    public void put(final byte[] data, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(data, key, token, completionHandler, options);
            }
        }).start();
    }

    private void upload(byte[] data, final String key, String token,
                        UpCompletionHandler completionHandler, UploadOptions options) {
        ResponseInfo info;
        try {
            // Puts the bytes to the app's own backend at the configured gateway URL, not to
            // Qiniu's upload hosts. The token goes in the Authorization header rather than as the
            // form field that Qiniu's form upload uses.
            URL url = new URL(AppHelper.getAppConfig().getGatewayUrl() + "/upload/" + key);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setRequestMethod("PUT");
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(data.length);
                conn.setRequestProperty("Authorization", "UpToken " + token);
                conn.setRequestProperty("Content-Type", options != null && options.mimeType != null
                        ? options.mimeType : "application/octet-stream");
                OutputStream out = conn.getOutputStream();
                try {
                    for (int offset = 0; offset < data.length; offset += CHUNK) {
                        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                            complete(key, new ResponseInfo(-2, "cancelled"), completionHandler);
                            return;
                        }
                        int n = Math.min(CHUNK, data.length - offset);
                        out.write(data, offset, n);
                        if (options != null && options.progressHandler != null) {
                            final double percent = (double) (offset + n) / data.length;
                            final UpProgressHandler progressHandler = options.progressHandler;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressHandler.progress(key, percent);
                                }
                            });
                        }
                    }
                } finally {
                    out.close();
                }
                int status = conn.getResponseCode();
                info = new ResponseInfo(status, status / 100 == 2 ? null : status + " " + conn.getResponseMessage());
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
        }
        complete(key, info, completionHandler);
    }

    private void complete(final String key, final ResponseInfo info, final UpCompletionHandler completionHandler) {
        // On success the response holds only the key, unlike Qiniu, whose default reply also
        // carries the file's hash.
        final JSONObject response = new JSONObject();
        if (info.isOK()) {
            try {
                response.put("key", key);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(key, info, info.isOK() ? response : null);
            }
        });
    }

}
