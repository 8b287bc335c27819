/*
 * Registers a user through one shared instance. Callers fill in type, account, password, verify
 * code and extra with the setters, then call register, which sends a UserRegistRequest under
 * Cmd.Regist. Every reply makes dispatch call ReloadView.onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ReloadView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.util.Md5;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.RegistType;
import com.obririx.api.business.protobuf.UserRegistRequest;
import com.squareup.wire.Message;

/**
 * 注册管理类
 */
public final class RegistManager extends BaseRequestListener<ReloadView> {
    /**
     * Volatile, paired with the lock object, so that the double-checked getInstance sees a fully
     * built instance.
     */
    private static volatile RegistManager instance = null;
    private static Object lock = new Object();

    private RegistManager() {}

    public static RegistManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RegistManager();
                }
            }
        }

        return instance;
    }

    /**
     * These values live on the singleton and stay set between registrations until a setter
     * replaces them; register does not put nickname into the request.
     */
    RegistType registType;
    String verifyCode;
    String account;
    String password;
    String nickname;
    private String extra;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRegistType(RegistType registType) {
        this.registType = registType;
    }

    public void register() {
        // Non-mobile types always send an empty verify code, so a code set earlier is ignored for
        // them.
        String verifyCode = "";
        if (registType == RegistType.REGIST_TYPE_MOBILE) {
            verifyCode = this.verifyCode;
        }
        // The password goes into the request only after Md5.md5Hex; account and extra go in as
        // they were set.
        UserRegistRequest request = new UserRegistRequest(registType, account, Md5.md5Hex(password), verifyCode, extra);
        send(Cmd.Regist, request);
    }

    /**
     * 回包处理逻辑。
     */
    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // The response and errMsg are not read, so onAction fires for failed registrations too.
        dispatch(new WeakCallbackList.CallbackInvoker<ReloadView>() {
            @Override
            public void invoke(ReloadView reloadView) {
                reloadView.onAction();
            }
        });
    }
}
