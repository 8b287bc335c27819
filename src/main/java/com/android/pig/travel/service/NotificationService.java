package com.android.pig.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.pig.travel.util.UriRouter;

/**
 * Started by a tap on the message notification (NotificationCardManager): opens the page given
 * under "key_forward_url", then stops.
 */
public class NotificationService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            UriRouter.openUri(this, intent.getStringExtra("key_forward_url"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
