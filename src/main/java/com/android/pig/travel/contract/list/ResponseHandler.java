package com.android.pig.travel.contract.list;

import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 通用请求返回接口，可以接受服务器返回的数据，也可以接受事件
 */
public interface ResponseHandler {

    /**
     * 请求回复
     *
     * @param statusCode 返回码
     * @param error 错误
     * @param request 请求Msg
     * @param response 回复Msg
     */
    public void onReply(int statusCode, String error, Message request, Message response);

    /**
     * 服务器推送
     */
    public void onCommand(Cmd cmd, Message push);

    /**
     * 事件通知
     */
    public void onEvent(int cmd, int errorCode, String errorMessage, Message msg);

}
