/*
 * Handles push broadcasts and turns "message received" payloads into system notifications.
 * onReceive parses the message JSON into a PushMessage and then passes it to dispatchMessage.
 * dispatchMessage shows a notification only while the app is not in the foreground. Missing or
 * invalid input yields null at each step and stops the chain quietly.
 */
package com.android.pig.travel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.pig.travel.manager.NotificationCardManager;
import com.android.pig.travel.module.PushMessage;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.UriRouter;
import com.megvii.zhimasdk.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.debug("PushReceiver", "action=" + action);
        if (action != null) {
            final Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                PushMessage msg = parseMessage(message);
                dispatchMessage(msg);
            }
        }
    }

    /**
     * Returns null when the message is null, is not valid JSON, or has an empty "content";
     * optString turns missing title or actionUrl keys into empty strings.
     */
    private PushMessage parseMessage(String message) {
        if(message != null){
            try {
                JSONObject obj = new JSONObject(new String(message));
                String title = obj.optString("title");
                String content = obj.optString("content");
                String url = obj.optString("actionUrl");
                if (!TextUtils.isEmpty(content)) {
                    return new PushMessage(title, content, url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 分发消息
     */
    private void dispatchMessage(PushMessage msg) {
        if(msg == null){
            return;
        }
        // A message that arrives while the app is in front is dropped; no notification or other
        // handling takes place.
        if(!AppHelper.isAppFront()){
            showPushNotification(msg);
        }
    }

    /**
     * 显示push通知
     */
    private void showPushNotification(PushMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            return;
        }
        String text = msg.getContent();
        // An empty title falls back to the app name, and an empty action URL falls back to the
        // internal "main" route, so every notification has a title and a target.
        String title = TextUtils.isEmpty(msg.getTitle()) ? AppHelper.getString(R.string.app_name)
                : msg.getTitle();
        String url = TextUtils.isEmpty(msg.getActionUrl()) ? UriRouter.buildInnerUrl("main")
                : msg.getActionUrl();
        NotificationCardManager.getInstance().showNotification(title, text, DateUtil.currentMillis(), url);
    }
}
