package com.android.pig.travel.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.badge.Badger;
import com.android.pig.travel.service.NotificationService;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.Logger;
import com.asdid.pdfig.tfdgel.R;

import java.lang.reflect.Field;

/**
 * 通知栏管理类
 */
public final class NotificationCardManager {
    private static Object lock = new Object();
    private static volatile NotificationCardManager instance = null;

    public static NotificationCardManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NotificationCardManager();
                }
            }
        }
        return instance;
    }
    private Context context;

    NotificationManager notificationManager;

    private NotificationCardManager() {
        context = AppHelper.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows or replaces the single notification with id 0. Tapping it starts NotificationService
     * with forwardUrl under "key_forward_url".
     */
    public void showNotification(String title, String message, long when, String forwardUrl) {
        // 点击
        Intent clickIntent = new Intent(context, NotificationService.class);
        clickIntent.putExtra("key_forward_url", forwardUrl);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent, so only the
        // latest forwardUrl gets delivered.
        PendingIntent pinClickIntent = PendingIntent.getService(context, 0, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // 这里用了自定义的view
        RemoteViews customizedView = new RemoteViews(AppHelper.getPackageName(), R.layout.notification_card);
        customizedView.setTextViewText(android.support.design.R.id.title, title);
        customizedView.setTextViewText(R.id.content, message);

        // 渲染
        Notification notification = new NotificationCompat.Builder(AppHelper.getApplication()).
                setSmallIcon(R.drawable.ic_launcher_small).
                setLargeIcon(BitmapFactory.decodeResource(AppHelper.getApplication().getResources(), R.drawable.ic_launcher)).
                setColor(Color.parseColor("#FF5A5F")).// 应用色
                        setContentText(message).
                        setContentTitle(title).
                        setWhen(when).
                        setContentIntent(pinClickIntent).
                        setDefaults(Notification.DEFAULT_ALL).// 默认铃声/震动
                        setAutoCancel(true).// 自动消除
                        build();
        // Runs after build() because it writes the priority field on the built Notification
        // object.
        setNotificationPriority(notification);// 反射API提升权重

        //------------------- 角标 开始 ----------------------
        // 不同厂商
        if (ImManager.getInstance().getUnreadCount() > 0) {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                try {
                    // On Xiaomi devices the count is attached through
                    // MiuiNotification.messageCount on the notification's extraNotification field.
                    // These are not public SDK types, hence reflection.
                    Object extraNotification = Class.forName("android.app.MiuiNotification").newInstance();
                    Field field = extraNotification.getClass().getDeclaredField("messageCount");
                    field.setAccessible(true);
                    field.set(extraNotification, ImManager.getInstance().getUnreadCount());
                    Field builderField = notification.getClass().getField("extraNotification");
                    builderField.setAccessible(true);
                    builderField.set(notification, extraNotification);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
                    localIntent.putExtra("android.intent.extra.update_application_component_name", "com.android.pig.travel.activity.MainActivity");
                    localIntent.putExtra("android.intent.extra.update_application_message_text", ImManager.getInstance().getUnreadCount());
                }
            } else {
                // Every other manufacturer goes through Badger.
                Badger.updateCount(context, ImManager.getInstance().getUnreadCount());
            }
        }

        //------------------- 角标 结束 ----------------------
        // 显示
        notificationManager.notify(0, notification);// id 用于更新/删除
    }

    /**
     * 清除通知栏
     */
    public void scheduleCancel() {
        handler.removeMessages(500);
        // The clear runs 500 ms later.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Bound to the application's main looper, so handleMessage runs on the UI thread whichever
     * thread calls scheduleCancel. Every message it receives clears the notification.
     */
    private Handler handler = new Handler(AppHelper.getApplication().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            notificationManager.cancel(0);

            // 清除角标
            Badger.getBadger(BaseActivity.getCurrentActivity()).updateCountSafely(BaseActivity.getCurrentActivity(), 0);
        }
    };

    // 通过反射提升通知优先级
    public static boolean setNotificationPriority(Notification notification) {
        boolean ok = false;
        try {
            Class<?> cls = Class.forName("android.app.Notification");
            Field field = cls.getField("priority");
            if(null != field) {
                field.set(notification, 2);//2是  Notification.PRIORITY_MAX 的值
            }
            Logger.info("NotificationCard", "setPriority Ok, priority:" + field.getInt(notification));
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("NotificationCard", "e:" + e.getCause());
        }
        return ok;
    }
}
