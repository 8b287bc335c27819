package com.android.pig.travel.contract.list;

import com.squareup.wire.Message;

/**
 * 扩展的接口,可以查到本地发送的请求的Response
 */
public interface ExtendedHandler {

    /**
     * 返回本地的请求
     */
    public void onResult(int cmd, int statusCode, String error, Message request, Message response);
}
