/*
 * Returns a new QiniuUploader when the config selects that engine, otherwise a new AliyunUploader.
 */
package com.android.pig.travel.upload;

import com.android.pig.travel.util.ConfigHelper;

public class UploaderFactory {

    public static BaseUploader create() {
        boolean isQiniuUploader = ConfigHelper.isQiniuUploadEngine();
        return isQiniuUploader ? new QiniuUploader() : new AliyunUploader();
    }
}
