package com.ixrilio.univoposservice.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixrilio.univoposservice.common.Config;
import com.ixrilio.univoposservice.poslib.EscPosPrinter;

public class UnivoPOSPrintService extends Service {
    /**
     * The same channel id is used to create the channel and to build the notification, so the two
     * must match.
     */
    private static final String CHANNEL_ID = "printing";
    private static final String DEEPLINK_PREFIX = "univopos://";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String deeplinkData = intent != null ? intent.getStringExtra("deeplinkData") : null;

        Log.d("UnivoPOSPrintService", "Service started from deeplink: " + deeplinkData);

        // Started with startForegroundService, so it must go to the foreground.
        startInForeground();

        // univopos://print/<invoice number>: params[0] is "print", params[1] the invoice number.
        String[] params = deeplinkData.substring(DEEPLINK_PREFIX.length()).split("/");
        new EscPosPrinter(Config.PRINTER_IP, this, params).print();

        // START_NOT_STICKY means the system does not recreate the service with a null intent if it
        // is killed.
        return Service.START_NOT_STICKY;
    }

    private void startInForeground() {
        // Notification channels exist only from Android O; earlier versions ignore the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Printing", NotificationManager.IMPORTANCE_LOW));
        }
        // Every request reuses notification id 1, so a later request replaces the existing
        // notification instead of adding another.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("Printing receipt")
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
