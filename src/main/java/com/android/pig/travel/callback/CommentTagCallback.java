/*
 * Listener contract whose typed onResponse receives a List of CommentTag rather than a wrapping
 * response message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CommentTag;

import java.util.List;

public interface CommentTagCallback extends CmdCallback {
	void onResponse(List<CommentTag> response);
}
