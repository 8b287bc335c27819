/*
 * Adds no methods; implementers handle only CmdCallback's inherited response and error callbacks.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

public interface BaseCallback extends CmdCallback {
}
