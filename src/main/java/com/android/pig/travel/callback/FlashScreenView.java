/*
 * Extends CmdCallback with one onLoaded hook that receives a FlashScreen message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.FlashScreen;

public interface FlashScreenView extends CmdCallback{
    void onLoaded(FlashScreen flashScreen);
}
