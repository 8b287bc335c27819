package com.android.pig.travel.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMConversationType;

/**
 * Shows a message that arrives while the app is in front, as a toast inside the app. Nothing is
 * shown when the chat it belongs to is the open screen.
 */
public final class MessageNotifier {

    public void dispatchMessage(String identifier, TIMConversationType type, String message) {
        Activity current = BaseActivity.getCurrentActivity();
        if (current instanceof ChatActivity && !current.isFinishing()
                && identifier.equals(((ChatActivity) current).getChatUserId())) {
            return;
        }
        String title = ImManager.getInstance().getConversationTitle(identifier, type);
        String text = AppHelper.getString(R.string.you_have_new_msg);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            text = AppHelper.getFormattedString(R.string.receive_new_message, title, message);
        }
        ToastUtil.showToastOnUi(text);
    }
}
