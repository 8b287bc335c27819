/*
 * Extends CmdCallback with a no-argument onRefresh hook that carries no data.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface RefreshView extends CmdCallback{
    void onRefresh();
}
