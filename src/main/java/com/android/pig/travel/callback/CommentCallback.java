/*
 * Listener contract with three outcomes: a whole comment list, a single comment, or a separate
 * data-less signal that there are no comments.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;

public interface CommentCallback extends CmdCallback {
	void onCommentListLoaded(CommentListResponse commentListResponse);
	void onCommentLoaded(CommentResponse response);
	void onNoComments();
}
