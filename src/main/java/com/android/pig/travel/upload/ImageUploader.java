/*
 * Uploads one image to the gateway's upload endpoint: the file is decoded into CompressedImage
 * bytes, sent as a multipart form part named "file" with the session token as a header when one
 * exists, and the JSON reply is parsed with Gson. The outcome reaches the caller only through
 * UploadCallback, called from OkHttp's enqueue callback, which runs off the calling thread. Each
 * call builds its own OkHttpClient with 30 second connect and read timeouts.
 */
package com.android.pig.travel.upload;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.android.pig.travel.CachePaths;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.CompressedImage;
import com.android.pig.travel.module.json.UploadResult;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ImageUploader {

    public static void uploadImage(File file, String fileName, final UploadCallback callback){
        String uploadurl = "";
        // Test and production mode both use the configured gateway, and fileName is appended to
        // the path either way.
        if(CachePaths.isTestMode()){
            uploadurl = AppHelper.getAppConfig().getGatewayUrl() + "/tour-api/common/upload/" + fileName;
        }else {
            uploadurl = AppHelper.getAppConfig().getGatewayUrl() + "/tour-api/common/upload/" + fileName;
        }
        final String url = uploadurl;
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

        // Uploads the decoded bytes, not the raw file; the part is always labelled image/png
        // whatever the source file was.
        CompressedImage image = ImageUtils.decodeToImageData(ImageUtils.stripFilePrefix(file.getAbsolutePath()), 720, -1);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), image.getBytes())).build();
        String token = UserSessionManager.getInstance().getToken();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // The token header is omitted when there is no session token.
        if(!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        Request request = builder.build();
        // Byte count of the uploaded data, captured here for the tracking event in the response
        // callback.
        final int fileLength = image.getBytes().length;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Logger.log("UploadImageManager", "upload exception");
                // Transport failures report code -1 with a fixed message.
                callback.onError(-1, "请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An HTTP success can still be an application error: returnCode 0 passes the data
                // field as the link, any other code goes to onError with the server's message. The
                // tracking event fires for every HTTP success, whatever the returnCode.
                if(response.isSuccessful()) {
                    final String result = response.body().string();
                    Logger.log("UploadImageManager", result);
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    UploadResult uploadResult = gson.fromJson(result, UploadResult.class);
                    int returnCode = uploadResult.getReturnCode();
                    if(returnCode == 0){
                        String link = uploadResult.getData();
                        callback.onSuccess(link);
                    }else{
                        callback.onError(returnCode, uploadResult.getReturnMsg());
                    }
                    EventTracker.trackImageUpload(AppHelper.getApplication(), url, String.valueOf(fileLength));
                }else{
                    // The body is closed to release the connection; the error is the same -1 as a
                    // transport failure, so callers cannot tell the two apart.
                    response.body().close();
                    callback.onError(-1, "请求失败");
                }
            }
        });
    }

    /**
     * onError receives -1 for transport or HTTP failures, otherwise the server's returnCode.
     */
    public interface UploadCallback{
        void onSuccess(String link);
        void onError(int error, String desc);
    }
}
