/*
 * Extends CmdCallback with a no-argument onAction hook that carries no data.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface SimpleActionView extends CmdCallback {
    void onAction();
}
