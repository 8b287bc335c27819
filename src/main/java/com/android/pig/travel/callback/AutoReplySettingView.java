/*
 * Callback contract adding to CmdCallback an onLoaded hook that receives an AutoReplySetting
 * message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.AutoReplySetting;

public interface AutoReplySettingView extends CmdCallback {
    void onLoaded(AutoReplySetting autoReplySetting);
}
