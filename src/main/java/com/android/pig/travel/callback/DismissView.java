/*
 * Extends CmdCallback with a no-argument onDismiss hook that carries no data.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface DismissView extends CmdCallback {
    void onDismiss();
}
