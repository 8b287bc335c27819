/*
 * Extends CmdCallback with a no-argument onEmpty hook that carries no data.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface EmptyView extends CmdCallback {
    void onEmpty();
}
