/*
 * Extends CmdCallback with a no-argument onRetry hook that carries no data.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface RetryView extends CmdCallback{
    void onRetry();
}
