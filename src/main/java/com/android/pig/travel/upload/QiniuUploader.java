/*
 * Uploads in two stages. upload() sets the task's public url from the file server base plus the
 * key, then asks the gateway for an upload token for that key. With a token, a thread-pool job
 * compresses the image if the task needs it and hands the data or file path to the SDK's
 * UploadManager under the task's key. pendingTasks links the SDK callbacks, which carry only the
 * key, back to the task; an entry is added just before each put and removed when completion
 * arrives, and results go out through BaseUploader's report methods.
 */
package com.android.pig.travel.upload;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.android.pig.travel.manager.ThreadPoolManager;
import com.android.pig.travel.module.CompressedImage;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Logger;
import com.asdid.pdfig.tfdgel.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUploader extends BaseUploader {

    /**
     * Concurrent map because entries are added on a pool thread and read and removed in SDK
     * callbacks.
     */
    private Map<String, UploadTask> pendingTasks = new ConcurrentHashMap<>();
    private UploadManager uploadManager;

    public QiniuUploader() {
        uploadManager = new UploadManager();
    }

    /**
     * Returns "" for a body that is not JSON and, through optString, for a missing "token" field;
     * upload treats both as a token failure.
     */
    private String parseToken(String body) {
        String uploadToken = "";
        try {
            JSONObject json = new JSONObject(body);
            uploadToken = json.optString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadToken;
    }

    private void uploadFile(final UploadTask task, String uploadToken) {
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                UploadTask pendingTask = pendingTasks.get(key);
                reportProgress(pendingTask, 0, 0);
            }
        }, null);

        UpCompletionHandler completionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Only the first completion for a key finds the task, and it is removed before
                // reporting, so each task is reported at most once.
                UploadTask pendingTask = pendingTasks.get(key);
                if (pendingTask != null) {
                    pendingTasks.remove(key);
                    if(info.isOK()){
                        Logger.log("QiNiuUploadManager", "upload success");
                        reportSuccess(pendingTask);
                    }else{
                        Logger.log("QiNiuUploadManager", "upload failed");
                        reportFailure(pendingTask, info.error);
                    }
                }
            }
        };
        // On the compressed path the decoded width and height are stored on the task; if decoding
        // yields null, failure is reported and no map entry is made. The uncompressed path uploads
        // the file as is and leaves width and height at 0.
        if (task.needsCompression()) {
            CompressedImage image = ImageUtils.decodeToImageData(ImageUtils.stripFilePrefix(task.getLocalPath()), 720, -1);
            if(image != null) {
                task.setWidth(image.getWidth());
                task.setHeight(image.getHeight());
                pendingTasks.put(task.getKey(), task);
                uploadManager.put(image.getBytes(), task.getKey(), uploadToken, completionHandler, options);
            }else{
                reportFailure(task, "上传文件失败");
            }
        } else {
            pendingTasks.put(task.getKey(), task);
            uploadManager.put(task.getLocalPath(), task.getKey(), uploadToken, completionHandler, options);
        }
    }

    private void uploadAfterToken(final UploadTask task, final String uploadToken){
        // Moves decoding and the SDK call off the OkHttp callback thread onto the shared pool.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                uploadFile(task, uploadToken);
            }
        });
    }

    @Override
    public void upload(final UploadTask task) {
        // A null task is ignored without any report.
        if (task != null) {
            // The url is set before the token request, so getUrl returns it even if the upload
            // later fails.
            task.setBaseUrl(AppHelper.getAppConfig().getFileServerUrl());
            OkHttpClient client = new OkHttpClient();
            String url = AppHelper.getAppConfig().getGatewayUrl() + "/front/qiniu/uptoken?key=" + task.getKey();
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.log("QiNiuUploadManager", "get token failed");
                    reportFailure(task, AppHelper.getString(R.string.get_token_error));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a successful response with a non-empty token continues; every other
                    // path, including a non-2xx response, whose response is closed, ends in the
                    // same token-failure report.
                    if(response.isSuccessful()) {
                        String uploadToken = parseToken(response.body().string());
                        if(!TextUtils.isEmpty(uploadToken)){
                            uploadAfterToken(task, uploadToken);
                            return;
                        }
                    } else {
                        response.close();
                    }
                    Logger.log("QiNiuUploadManager", "get token failed");
                    reportFailure(task, AppHelper.getString(R.string.get_token_error));
                }
            });
        }
    }
}
