/*
 * Robolectric tests of SettingsActivity against the app's pos_prefs store. They cover the defaults
 * shown for an empty store, number checks that run before anything is written, and trimmed values
 * saved on save followed by finish(). They also cover the gallery permission and its refusal, a
 * picked logo stored as its URI string, and the generated view bindings. Each test relies on
 * pos_prefs starting empty.
 */
package com.ixrilio.univoposservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilio.univoposservice.databinding.ActivityDeeplinkBinding;
import com.ixrilio.univoposservice.databinding.ActivitySettingsBinding;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("pos_prefs", Context.MODE_PRIVATE);

    /**
     * Granting READ_MEDIA_IMAGES before launch keeps the activity from asking for it; without the
     * grant it asks, and it closes on refusal, as refusedPermissionShowsToastAndCloses shows.
     */
    private SettingsActivity launchWithPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return Robolectric.setupActivity(SettingsActivity.class);
    }

    /**
     * Throws ClassCastException if the id names a view that is not an EditText.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDefaultsThenSavesTrimmedEditsAndCloses() {
        SettingsActivity activity = launchWithPermission();
        // With nothing stored, the fields show these defaults and an empty API URL.
        assertEquals("192.168.0.100", text(activity, R.id.ip));
        assertEquals("9100", text(activity, R.id.port));
        assertEquals("384", text(activity, R.id.width));
        assertEquals("", text(activity, R.id.apiurl));

        ((EditText) activity.findViewById(R.id.ip)).setText(" 127.0.0.1 ");
        ((EditText) activity.findViewById(R.id.port)).setText("");
        // An empty port fails the number check: a toast appears, no ip is written although that
        // field was edited, and the screen stays open. The check therefore runs before any write.
        activity.findViewById(R.id.save).performClick();
        assertEquals("Port and width must be numbers.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("ip"));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.port)).setText(" 9101 ");
        ((EditText) activity.findViewById(R.id.comname)).setText("  Shop ");
        // The ip, port and company name now carry surrounding spaces. The values saved below are
        // trimmed, and the untouched width keeps its default.
        activity.findViewById(R.id.save).performClick();

        assertEquals("127.0.0.1", prefs.getString("ip", null));
        assertEquals(9101, prefs.getInt("port", 0));
        // The width field is stored under the key dots, not width.
        assertEquals(384, prefs.getInt("dots", 0));
        assertEquals("Shop", prefs.getString("comname", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionShowsToastAndCloses() {
        // There is no grant here, so launching the screen requests the permission.
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // Answers that request with a denial, reusing its request code so the activity matches it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Permission denied. Cannot access gallery.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedLogoUriIsSavedAsComlogoAndShown() throws Exception {
        SettingsActivity activity = launchWithPermission();
        // Tapping the logo view starts an ACTION_PICK activity for a result.
        activity.findViewById(R.id.logView).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real PNG is written so that loading the returned URI yields a drawable for the
        // assertNotNull below.
        File png = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri logo = Uri.fromFile(png);
        // Delivers the pick's result as RESULT_OK, with the file URI as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(logo));

        // The URI is stored in its string form under comlogo.
        assertEquals(logo.toString(), prefs.getString("comlogo", null));
        assertNotNull(((ImageView) activity.findViewById(R.id.logView)).getDrawable());
    }

    @Test
    public void bindingsBindTheirLayoutsAndNameAMissingView() {
        // Inflates through a context carrying the app theme, as the activity's own inflation
        // would.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.Theme_UnivoPosService));
        ActivitySettingsBinding settings = ActivitySettingsBinding.inflate(inflater);
        assertSame(settings.getRoot().findViewById(R.id.ip), settings.ip);
        assertSame(settings.getRoot().findViewById(R.id.save), settings.save);
        assertSame(settings.getRoot().findViewById(R.id.logView), settings.logView);
        // Only checks that the deep-link layout inflates without throwing.
        ActivityDeeplinkBinding.inflate(inflater).getRoot();

        // bind on an empty layout finds none of the required views; the binding throws a
        // NullPointerException naming one missing id, here apiurl.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> ActivitySettingsBinding.bind(new ConstraintLayout(app)));
        assertTrue(missing.getMessage().endsWith("id/apiurl"));
    }
}
