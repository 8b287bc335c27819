/*
 * Extends CmdCallback with an onLoaded hook that receives a single string.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface StringView extends CmdCallback {
    void onLoaded(String string);
}
