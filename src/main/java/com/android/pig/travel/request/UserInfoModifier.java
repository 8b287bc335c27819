/*
 * Sends changes to user info as a list of items and, on any reply, calls onAction on each callback
 * that dispatch invokes. The single-item form wraps its item in a new list and goes through the
 * list form, so both use one command.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserInfoItem;
import com.obririx.api.business.protobuf.UserInfoModifyReq;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class UserInfoModifier extends BaseRequestListener<DismissCallback> {

    public void modifyUserInfos(List<UserInfoItem> itemList) {
        Message request = new UserInfoModifyReq(itemList);
        send(Cmd.ModifyUserInfo, request);
    }

    public void modifyUserInfo(UserInfoItem item){
        List<UserInfoItem> items = new ArrayList<>();
        items.add(item);
        modifyUserInfos(items);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, Message response) {
        // The error code and the response are not read, so callbacks get the same call whether or
        // not the change succeeded.
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
