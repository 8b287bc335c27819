package com.android.pig.travel.upload;

import android.text.TextUtils;

import b.aa;
import b.ab;
import b.u;
import b.v;
import b.w;
import b.z;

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

    /**
     * Posts the compressed bytes of file to the upload endpoint. Exactly one callback method is
     * invoked per request.
     */
    public static void uploadImage(File file, String fileName, final UploadCallback callback){
        String uploadurl = "";
        // CachePaths.isTestMode picks the test gateway. Otherwise the production gateway is used,
        // and fileName is appended to the path either way.
        if(CachePaths.isTestMode()){
            uploadurl = "https://gateway-test.tourapp.example/tour-api/common/upload/" + fileName;
        }else {
            uploadurl = "https://gateway.tourapp.example/tour-api/common/upload/" + fileName;
        }
        final String url = uploadurl;
        w client = new w.a_2().a(30, TimeUnit.SECONDS).b(30, TimeUnit.SECONDS).b();

        CompressedImage image = ImageUtils.decodeToImageData(ImageUtils.stripFilePrefix(file.getAbsolutePath()), 720, -1);
        // The part is named "file" and carries the original file name, but its body is the decoded
        // image bytes.
        v body = new v.a_2().a(v.e).a("file", file.getName(), aa.create(u.a("image/png"), image.getBytes())).a();
        String token = UserSessionManager.getInstance().getToken();
        z.a_2 builder = new z.a_2().a(url).a(body);
        // The token header is only sent when a session token exists.
        if(!TextUtils.isEmpty(token)) {
            builder.a("token", token);
        }
        z request = builder.d();
        // This records the compressed length, not the on-disk size, for the tracking event.
        final int fileLength = image.getBytes().length;
        client.a(request).a(new b.f() {
            @Override
            public void onFailure(b.e call, IOException e) {
                e.printStackTrace();
                Logger.log("UploadImageManager", "upload exception");
                callback.onError(-1, "请求失败");
            }

            @Override
            public void onResponse(b.e call, ab response) {
                if(response.c()) {
                    final String result = response.f().f();
                    Logger.log("UploadImageManager", result);
                    com.google.a.e gson = new com.google.a.e();
                    UploadResult uploadResult = gson.a(result, UploadResult.class);
                    int returnCode = uploadResult.getReturnCode();
                    // A returnCode of 0 means success, and data holds the resulting link. Any
                    // other code is passed to onError together with returnMsg.
                    if(returnCode == 0){
                        String link = uploadResult.getData();
                        callback.onSuccess(link);
                    }else{
                        callback.onError(returnCode, uploadResult.getReturnMsg());
                    }
                    // Tracked for every response that reaches this branch, whatever the
                    // returnCode.
                    EventTracker.trackImageUpload(AppHelper.getApplication(), url, String.valueOf(fileLength));
                }else{
                    callback.onError(-1, "请求失败");
                }
            }
        });
    }

    public interface UploadCallback{
        void onSuccess(String link);
        void onError(int error, String desc);
    }
}
