/*
 * Base for request senders: send submits a command and message to the RequestManager singleton,
 * registering itself as the response handler, and returns the message id it assigns.
 */
package com.android.pig.travel.contract.list;

import com.android.pig.travel.contract.RequestManager;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 请求的基类
 */
public abstract class CmdSender implements ResponseHandler {

    protected int send(Cmd cmd, Message msg) {
        RequestManager manager = RequestManager.getInstance();
        int msgId = manager.submit(cmd, msg, this);
        return msgId;
    }

}
