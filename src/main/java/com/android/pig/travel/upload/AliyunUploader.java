/*
 * Uploads a task's file to object storage using temporary credentials fetched from the app's
 * server. upload sets the base URL and reports zero progress. It then either reuses the cached
 * token or sends a GetOssToken request through TokenFetcher, whose reply caches the token and
 * starts the upload. uploadWithToken runs on a ThreadPoolManager thread: it builds a client, picks
 * compressed bytes or the file path as the body, records the task in pendingTasks under its object
 * key, and blocks until the put finishes. The callbacks find the task by key and report progress,
 * success or failure through BaseUploader.
 */
package com.android.pig.travel.upload;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.manager.ThreadPoolManager;
import com.android.pig.travel.module.CompressedImage;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Logger;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OssTokenResponse;
import com.squareup.wire.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class AliyunUploader extends BaseUploader {

    /**
     * Set by the first successful fetch and reused for every later upload. A failed upload clears
     * it so the next upload fetches a new one.
     */
    private OssTokenResponse token;

    /**
     * Built once in the constructor and shared by every client that uploadWithToken creates.
     */
    private ClientConfiguration config;

    /**
     * Maps each object key to its task so the SDK callbacks, which receive only the request, can
     * find the task; entries are removed on success or failure.
     */
    private Map<String, UploadTask> pendingTasks = new ConcurrentHashMap<>();

    public AliyunUploader() {
        super();
        config = new ClientConfiguration();
        config.setConnectionTimeout(15 * 1000); // 连接超时
        config.setSocketTimeout(15 * 1000); // socket超时
        config.setMaxConcurrentRequest(50); // 最大并发请求数
        config.setMaxErrorRetry(3); // 失败后最大重试次数
    }

    @Override
    public void upload(UploadTask task) {
        task.setBaseUrl(AppHelper.getAppConfig().getFileServerUrl());
        // Posting 0 of 0 first lets the listener see the task start before any token fetch or
        // network work.
        reportProgress(task, 0, 0);
        // Each upload begun while no token is cached starts its own fetch, and each reply
        // overwrites the cached token.
        if (token != null) {
            uploadAsync(task, token);
        } else {

            TokenFetcher fetcher = new TokenFetcher(task);
            fetcher.fetchToken();

        }
    }

    private void uploadWithToken(UploadTask task, OssTokenResponse token) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken);
        ObjectMetadata metaData = new ObjectMetadata();
        if (!TextUtils.isEmpty(task.getFileName())) {
            String fileName = task.getFileName();
            try {
                String value = URLEncoder.encode(fileName, "utf-8");
                metaData.setContentDisposition(value);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                reportFailure(task, "");
            }
        }
        // A new client is built for every upload, from this token's credentials and the shared
        // config.
        OSS oss = new OSSClient(AppHelper.getApplication().getApplicationContext(), "http://oss-cn-shenzhen.aliyuncs.com", credentialProvider, config);


        PutObjectRequest put = null;
        if (task.needsCompression()) {
            // Compressible tasks send the bytes ImageUtils produces rather than the file. The task
            // then takes its width and height from that result.
            CompressedImage compressed = ImageUtils.decodeToImageData(ImageUtils.stripFilePrefix(task.getLocalPath()), 720, -1);
            if (compressed != null) {
                put = new PutObjectRequest(task.getBucket(), task.getKey(), compressed.getBytes(), metaData);
                task.setWidth(compressed.getWidth());
                task.setHeight(compressed.getHeight());
            } else {
                // Returning here means the task never enters pendingTasks, so no callback will
                // look for it.
                reportFailure(task, "上传文件失败");
                return;
            }
        } else {
            put = new PutObjectRequest(task.getBucket(), task.getKey(), task.getLocalPath(), metaData);
        }


        // Registered before the request starts so the progress and completion callbacks can find
        // the task by its key.
        pendingTasks.put(task.getKey(), task);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                UploadTask task = pendingTasks.get(request.getObjectKey());
                // Sizes are cast to int to fit BaseUploader.reportProgress.
                AliyunUploader.this.reportProgress(task, (int) currentSize, (int) totalSize);
            }
        });

        OSSAsyncTask uploadTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                onUploadFailure(request, clientException, serviceException);
            }

            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.debug("AliyunUploadManager", "UploadSuccess");
                Logger.debug("AliyunUploadManager", result.getETag());
                Logger.debug("AliyunUploadManager", result.getRequestId());
                UploadTask task = pendingTasks.get(request.getObjectKey());
                // Success is reported only while the key is still pending, so a callback for a key
                // already removed does nothing.
                if (task != null) {
                    pendingTasks.remove(request.getObjectKey());
                    Logger.debug("AliyunUploadManager", "before ObjectKey=" + request.getObjectKey());
                    Logger.debug("AliyunUploadManager", "url=" + task.getUrl());
                    reportSuccess(task);
                }
            }

            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // This default message is replaced by the service's raw message when that message
                // is non-empty; client-side errors keep the default.
                String msg = "上传文件失败";
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Logger.debug("AliyunUploadManager", serviceException.getErrorCode());
                    Logger.debug("AliyunUploadManager", serviceException.getRequestId());
                    Logger.debug("AliyunUploadManager", serviceException.getHostId());
                    Logger.debug("AliyunUploadManager", serviceException.getRawMessage());
                    if (!TextUtils.isEmpty(serviceException.getRawMessage())) {
                        msg = serviceException.getRawMessage();
                    }
                }

                AliyunUploader.this.token = null;
                UploadTask task = pendingTasks.get(request.getObjectKey());
                if (task != null) {
                    pendingTasks.remove(request.getObjectKey());
                    reportFailure(task, msg);
                }
            }
        });

        // 等待上传完成
        uploadTask.waitUntilFinished();
    }

    /**
     * Runs uploadWithToken on a pool thread, since that method blocks until the upload completes.
     */
    private void uploadAsync(final UploadTask task, final OssTokenResponse token) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                uploadWithToken(task, token);
            }
        });
    }


    /**
     * Listener for one task's token request: it sends GetOssToken and, on a reply of the expected
     * type, stores the token and starts that task's upload.
     */
    private class TokenFetcher extends BaseRequestListener {

        UploadTask task;

        TokenFetcher(UploadTask task) {
            this.task = task;
        }

        protected void fetchToken() {
            send(Cmd.GetOssToken);
        }

        @Override
        public void onReply(int cmd, String tag, Message obj, Message result) {
            // A reply that is null or of another type starts no upload and reports nothing for the
            // task.
            if (result != null && result instanceof OssTokenResponse) {
                token = (OssTokenResponse) result;
                uploadAsync(task, token);
            }
        }

        @Override
        public void onEvent(int event, int status, String returnMsg, Message obj) {
            Logger.debug(tag, "errorCode=" + status + " returnMsg" + returnMsg);
            // Every event delivered to this listener is reported as a failure of the task, with
            // returnMsg as the message.
            AliyunUploader.this.reportFailure(task, returnMsg);
        }
    }


}
