/*
 * Extends CmdCallback with an onLoaded hook that receives a plain int index.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface IndexView extends CmdCallback {
    void onLoaded(int index);
}
