/*
 * Turns an incoming broadcast's data URI into a print job by logging it as text and passing it to
 * the print service in the deeplinkData extra.
 */
package com.ixrilio.univoposservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.ixrilio.univoposservice.services.UnivoPOSPrintService;

public class DeepLinkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // A missing URI is passed on as an empty string rather than null.
        String deeplinkData = data != null ? data.toString() : "";
        Log.d("DeepLinkReceiver", "Received deeplink: " + deeplinkData);

        Intent serviceIntent = new Intent(context, UnivoPOSPrintService.class);
        serviceIntent.putExtra("deeplinkData", deeplinkData);

        // From Android O a background start must use startForegroundService, which obliges the
        // service to call startForeground soon afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
