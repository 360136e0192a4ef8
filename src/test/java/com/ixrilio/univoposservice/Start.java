/*
 * Drives the app the way a user and the OS would, without naming the activity, receiver or service
 * classes. The launcher activity comes from the package manager, field values come from system
 * properties named after view ids, and the receiver and service come from the manifest. Results go
 * to stdout and nothing is asserted, so the run fails only on an exception.
 */
package com.ixrilio.univoposservice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeMap;

/**
 * The README's start example, with Robolectric as the Android host: grants the image permission as
 * a user tapping Allow would, launches the launcher activity, types any field given as
 * -D&lt;view id&gt;=value, presses save when any were given, and prints the form and pos_prefs. With
 * -Ddeeplink=univopos://print/&lt;invoice number&gt; it then broadcasts that link, starts the service that
 * the receiver asked for, and waits for the print to end.
 * Run by `mvn -B test -Dtest=Start`; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The editable fields, in the order they are typed and printed. Each id's resource entry name
     * is also the system property read for it.
     */
    private static final int[] FIELDS = {R.id.ip, R.id.port, R.id.width, R.id.comname, R.id.comname2,
            R.id.comtp, R.id.comaddress, R.id.footertext, R.id.apiurl};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Resolves the launcher activity from the class name in its launch intent, so a change of
        // launcher needs no edit here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity form = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        boolean typed = false;
        for (int id : FIELDS) {
            // For example, -Dport=9101 is read here for R.id.port and typed into that field.
            String value = System.getProperty(app.getResources().getResourceEntryName(id));
            if (value != null) {
                ((EditText) form.findViewById(id)).setText(value);
                typed = true;
            }
        }
        System.out.println("The form shows:");
        for (int id : FIELDS) {
            System.out.println("  " + app.getResources().getResourceEntryName(id) + ": "
                    + ((EditText) form.findViewById(id)).getText());
        }
        // Save is pressed only when something was typed, so a run with no properties leaves
        // pos_prefs as it was.
        if (typed) {
            form.findViewById(R.id.save).performClick();
            System.out.println("Pressed save; the screen is " + (form.isFinishing() ? "closed." : "still open."));
        }
        // A TreeMap sorts the keys so the printout comes in a stable order.
        System.out.println("pos_prefs holds: "
                + new TreeMap<>(app.getSharedPreferences("pos_prefs", Context.MODE_PRIVATE).getAll()));

        String deeplink = System.getProperty("deeplink");
        if (deeplink != null) {
            // Threads alive now are recorded, so the wait below counts only threads started after
            // the broadcast.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            // Robolectric registers manifest receivers without their data filters, so the host does
            // Android's part: finds the receiver registered for the link and hands it the broadcast.
            Intent broadcast = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor()
                        .newInstance()).onReceive(app, broadcast);
            }
            // Robolectric returns null here if the receiver started no service, and the next line
            // then throws a NullPointerException.
            Intent started = shadowOf(app).getNextStartedService();
            // Creating the service and calling onStartCommand with start id 1 takes the place of
            // the OS starting it.
            Robolectric.buildService(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
            System.out.println("Delivered " + deeplink + " to " + started.getComponent().getShortClassName());
            // The invoice is read and printed on threads of the app's own: keep the host up until they end.
            long deadline = System.currentTimeMillis() + 60_000;
            // Each pass joins every new, live, non-daemon thread for up to a second, and the loop
            // repeats while a pass found any; the deadline is checked only between passes. A print
            // thread that ends after 2.5 s is joined in passes one to three and is gone in pass
            // four, which ends the loop.
            for (boolean running = true; running && System.currentTimeMillis() < deadline; ) {
                running = false;
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    // Daemon threads are skipped, since they do not keep the JVM running.
                    if (!before.contains(thread) && !thread.isDaemon() && thread.isAlive()) {
                        thread.join(1000);
                        running = true;
                    }
                }
            }
        }
    }
}
