// Stand-in for the Aliyun OSS SDK (its servers are fixed internet hosts): objects go to the backend replacement.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.android.pig.travel.util.AppHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Puts objects with HTTP PUT to {origin}/upload/{key} of the backend replacement, whatever the
 * endpoint; the origin is that of the app's server URL (system property travel.server.url).
 * The backend serves the object back at {origin}/files/{key}.
 */
public class OSSClient implements OSS {
    private static final int CHUNK = 16 * 1024;

    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration config;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration config) {
        this.credentialProvider = credentialProvider;
        this.config = config != null ? config : new ClientConfiguration();
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try {
                    data = request.getUploadData() != null ? request.getUploadData() : FileUtils.readFileToByteArray(new File(request.getUploadFilePath()));
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException("cannot read " + request.getUploadFilePath(), e), null);
                    return;
                }
                for (int attempt = 0; ; attempt++) {
                    try {
                        callback.onSuccess(request, put(request, data));
                        return;
                    } catch (ServiceException e) {
                        callback.onFailure(request, null, e);
                        return;
                    } catch (IOException e) {
                        if (attempt >= config.maxErrorRetry) {
                            callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                            return;
                        }
                    }
                }
            }
        });
        thread.start();
        return new OSSAsyncTask<>(thread);
    }

    private PutObjectResult put(PutObjectRequest request, byte[] data) throws IOException, ServiceException {
        // The bucket name is left out of the URL, unlike OSS, which stores each object within its
        // bucket.
        URL url = new URL(AppHelper.getAppConfig().getGatewayUrl() + "/upload/" + request.getObjectKey());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(config.connectionTimeout);
            conn.setReadTimeout(config.socketTimeout);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(data.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (request.getMetadata() != null && request.getMetadata().getContentDisposition() != null) {
                conn.setRequestProperty("Content-Disposition", request.getMetadata().getContentDisposition());
            }
            // Nothing is signed here; only an STS token is sent, as a header, whereas the OSS SDK
            // signs each request with the provider's credentials.
            if (credentialProvider instanceof OSSStsTokenCredentialProvider) {
                conn.setRequestProperty("x-oss-security-token",
                        String.valueOf(((OSSStsTokenCredentialProvider) credentialProvider).getSecurityToken()));
            }
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            OutputStream out = conn.getOutputStream();
            try {
                for (int offset = 0; offset < data.length; offset += CHUNK) {
                    int n = Math.min(CHUNK, data.length - offset);
                    out.write(data, offset, n);
                    if (progress != null) {
                        progress.onProgress(request, offset + n, data.length);
                    }
                }
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                // The error code is the HTTP status as text and the request id is empty, unlike
                // OSS, which reports its own error code and request id.
                throw new ServiceException(String.valueOf(status), "", url.getHost(), conn.getResponseMessage());
            }
            String eTag = conn.getHeaderField("ETag");
            // The request id is a random UUID, not one the server sent.
            return new PutObjectResult(eTag != null ? eTag : "", UUID.randomUUID().toString());
        } finally {
            conn.disconnect();
        }
    }

}
