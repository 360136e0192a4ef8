package com.ixrilio.univoposservice.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class UnivoPOSPrintService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null when the system restarts the service.
        String deeplinkData = intent != null ? intent.getStringExtra("deeplinkData") : null;

        Log.d("MyService", "Service started from deeplink: " + deeplinkData);

        // The service is not recreated after the system kills it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding is not supported.
        return null;
    }
}
