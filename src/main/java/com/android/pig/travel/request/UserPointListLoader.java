/*
 * Pages through the user's point records ten at a time. requestPointList sends the current page
 * index under Cmd.PointList. A UserPointListResponse reply is passed to
 * UserPointListView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.UserPointListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserPointListRequest;
import com.obririx.api.business.protobuf.UserPointListResponse;
import com.squareup.wire.Message;

/**
 * 获取用户积分
 */
public class UserPointListLoader extends BaseRequestListener<UserPointListView> {

    /**
     * Starts at 1 and is never reset here.
     */
    private int pageIndex = 1;

    public void requestPointList() {
        send(Cmd.PointList, new UserPointListRequest(pageIndex, 10));

    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        if (response != null && response instanceof UserPointListResponse) {
            final UserPointListResponse result = (UserPointListResponse)response;
            dispatch(new WeakCallbackList.CallbackInvoker<UserPointListView>() {
                @Override
                public void invoke(UserPointListView userPointListView) {
                    userPointListView.onLoaded(result);
                    // The page advances inside invoke, once for each view the invoker runs for:
                    // with one view page 1 becomes 2, with two views it becomes 3, and with none
                    // it stays at 1.
                    pageIndex++;
                }
            });
        }
    }

}
