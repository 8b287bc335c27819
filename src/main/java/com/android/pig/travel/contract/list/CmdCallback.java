/*
 * Receives either a command's response message or an error for a message id.
 */
package com.android.pig.travel.contract.list;

import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public interface CmdCallback {

    public void onResponse(Cmd cmd, Message msg);

    public void onError(int msgId, String msg);
}
