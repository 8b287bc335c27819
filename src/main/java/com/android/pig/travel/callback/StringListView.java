/*
 * Extends CmdCallback with an onLoaded hook that receives a list of strings.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;

import java.util.List;

public interface StringListView extends CmdCallback {
    void onLoaded(List<String> strings);
}
