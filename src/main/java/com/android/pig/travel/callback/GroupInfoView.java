/*
 * Extends CmdCallback with one onLoaded hook that receives a GroupInfo message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GroupInfo;

public interface GroupInfoView extends CmdCallback {
    void onLoaded(GroupInfo groupInfo);
}
