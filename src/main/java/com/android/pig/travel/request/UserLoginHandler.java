/*
 * Base for login flows of a single login type. requestUserLogin first tells UserView listeners
 * through onResponse with UserLogin and null, then hands over to the subclass's afterLoginRequest.
 * A User reply is stored in UserSessionManager with getLoginType before listeners get onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.UserView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.manager.UserSessionManager;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

/**
 * 用户登录请求
 */
public abstract class UserLoginHandler extends BaseRequestListener<UserView> {
    /**
     * 获取用户登录类型
     */
    public abstract LoginType getLoginType();

    public void requestUserLogin() {
        dispatch(new CallbackInvoker<UserView>() {
            @Override
            public void invoke(UserView userView) {
                // This runs before afterLoginRequest, so listeners receive it even if the subclass
                // sends nothing.
                userView.onResponse(Cmd.UserLogin, null);
            }
        });
        afterLoginRequest();
    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        if (reply == null || !(reply instanceof User)) {
            return;
        }
        final User user = (User) reply;
        // The session is updated before listeners run, so they read the logged-in state.
        UserSessionManager.getInstance().login(user, getLoginType());
        dispatch(new CallbackInvoker<UserView>() {
            @Override
            public void invoke(UserView callback) {
                callback.onLoaded(user);
            }
        });
    }

    public abstract void afterLoginRequest();
}
