/*
 * Extends CmdCallback with an onLoaded hook that receives a plain int count.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface CountView extends CmdCallback{
    void onLoaded(int count);
}
