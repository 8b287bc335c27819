/*
 * Requests the user info template, a command with no request body, and passes a UserInfoTemplate
 * reply to the registered listeners through onResponse. Any other reply, null included, is dropped
 * without telling them.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.UserInfoTemplateCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserInfoTemplate;
import com.squareup.wire.Message;

/**
 * 获取用户信息模板
 */

public class UserInfoTemplateService extends BaseRequestListener<UserInfoTemplateCallback> {
    public void requestUserInfoTemplate() {
        send(Cmd.UserInfoTemplate);
    }


    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        if (response != null && response instanceof UserInfoTemplate) {
            // Final so the anonymous invoker can capture it, and every listener gets the same
            // instance.
            final UserInfoTemplate userInfoTemplate = (UserInfoTemplate) response;
            dispatch(new WeakCallbackList.CallbackInvoker<UserInfoTemplateCallback>() {

                @Override
                public void invoke(UserInfoTemplateCallback userInfoTemplateCallback) {
                    userInfoTemplateCallback.onResponse(userInfoTemplate);
                }
            });
        }
    }
}
