/*
 * Extends CmdCallback with one onLoaded hook that receives a User message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.User;

public interface UserView extends CmdCallback {
    void onLoaded(User currentUser);
}
