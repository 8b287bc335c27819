/*
 * Listener contract whose typed onResponse receives a CircleCommentListResponse, as an overload of
 * CmdCallback's raw onResponse.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.CircleCommentListResponse;

public interface CircleCommentListCallback extends CmdCallback {
	void onResponse(CircleCommentListResponse circleCommentListResponse);
}
