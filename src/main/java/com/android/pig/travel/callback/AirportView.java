/*
 * CmdCallback extension whose only added method, onLoaded, receives an Airport message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Airport;

public interface AirportView extends CmdCallback {
    void onLoaded(Airport airport);
}
