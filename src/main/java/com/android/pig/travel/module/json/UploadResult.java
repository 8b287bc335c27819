package com.android.pig.travel.module.json;

/**
 * Reply of the image upload gateway: {"returnCode", "returnMsg", "data"}, data being the link.
 */
public class UploadResult {
    private int returnCode;
    private String returnMsg;
    private String data;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getData() {
        return data;
    }
}
