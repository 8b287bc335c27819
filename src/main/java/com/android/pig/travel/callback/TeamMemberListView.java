/*
 * Extends CmdCallback with a single onLoaded hook that takes a TeamMemberListResponse message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.TeamMemberListResponse;

public interface TeamMemberListView extends CmdCallback {
    void onLoaded(TeamMemberListResponse teamMemberListResponse);
}
