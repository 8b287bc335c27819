package com.android.pig.travel.manager.im;

import com.android.pig.travel.manager.callback.LoginCallback;
import com.android.pig.travel.util.ToastUtil;

/**
 * Receives the result of an IM login started by hand from the debug screen: the usual login
 * handling, plus a toast telling how it went.
 */
public final class ImLoginHelper {

    public static final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void reportError(int result, String message) {
            super.reportError(result, message);
            ToastUtil.showToastOnUi("IM登录失败|" + result + "|" + message);
        }

        @Override
        public void clearSession() {
            super.clearSession();
            ToastUtil.showToastOnUi("IM登录成功");
        }
    };
}
