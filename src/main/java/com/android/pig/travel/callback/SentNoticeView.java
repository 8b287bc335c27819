/*
 * Extends CmdCallback with a single onLoaded hook that takes a SentNoticeUserMsgResponse message
 * as argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.SentNoticeUserMsgResponse;

public interface SentNoticeView extends CmdCallback {
    void onLoaded(SentNoticeUserMsgResponse sentImUserMsgResponse);
}
