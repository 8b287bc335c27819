/*
 * Login callback whose final onError and onSuccess route to overridable hooks. A failure is
 * reported to ChatReporter. A success refreshes and syncs ImManager conversations, registers its
 * listeners, then reports success. defaultCallback keeps the base behaviour.
 */
package com.android.pig.travel.manager.callback;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.request.ChatReporter;
import com.tencent.TIMCallBack;

public abstract class LoginCallback implements TIMCallBack{

    public static LoginCallback defaultCallback = new LoginCallback() {

        @Override
        public void clearSession() {
            super.clearSession();
        }
    };

    public void onStart() {}

    public void reportError(int result, String message){
        ChatReporter.getInstance().reportLoginFailure(message, result);
    }

    /**
     * Subclasses that override this must call super to keep this setup, as defaultCallback does.
     */
    public void clearSession() {
        ImManager.getInstance().refreshConversations();
        ImManager.getInstance().syncConversations();
        ImManager.getInstance().registerListeners();
        ChatReporter.getInstance().reportLoginSuccess();
    }

    @Override
    public final void onError(int result, String message) {
        reportError(result, message);
    }

    @Override
    public final void onSuccess() {
        clearSession();
    }
}
