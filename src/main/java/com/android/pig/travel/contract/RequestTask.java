/*
 * Concrete BaseHttpTask that RequestManager.submit creates for each Cmd and message.
 */
package com.android.pig.travel.contract;

import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class RequestTask extends BaseHttpTask {
    public RequestTask(Cmd cmd, Message message){
        super(cmd, message);
    }
}
