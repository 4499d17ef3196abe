/*
 * Does its only work when the app's task is removed from recents: it cancels every notification
 * the app posted, then stops itself. It cannot be bound, and after the process is killed the
 * system does not recreate it.
 */
package com.welvanor.showty.showty_utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the main screen; when the user swipes the app away from recents, the app's
 * notifications (download and export progress) are cleared.
 */
public class PartyNotificationClearService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        stopSelf();
    }
}
