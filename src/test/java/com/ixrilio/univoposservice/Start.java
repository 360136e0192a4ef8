package com.ixrilio.univoposservice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

/**
 * The README's start example, with Robolectric as the Android host: grants the image permission as
 * a user tapping Allow would, launches the launcher activity, types any field given as
 * -D&lt;view id&gt;=value, presses save when any were given, and prints the form and pos_prefs.
 * Run by `mvn -B test -Dtest=Start`; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final int[] FIELDS = {R.id.ip, R.id.port, R.id.width, R.id.comname, R.id.comname2,
            R.id.comtp, R.id.comaddress, R.id.footertext, R.id.apiurl};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity form = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        boolean typed = false;
        for (int id : FIELDS) {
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
        if (typed) {
            form.findViewById(R.id.save).performClick();
            System.out.println("Saved; the screen is " + (form.isFinishing() ? "closed." : "still open."));
        }
        System.out.println("pos_prefs holds: "
                + new TreeMap<>(app.getSharedPreferences("pos_prefs", Context.MODE_PRIVATE).getAll()));
    }
}
