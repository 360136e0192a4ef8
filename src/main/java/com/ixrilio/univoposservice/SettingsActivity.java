/*
 * Settings screen that first requests read access to the user's images and fills the form only
 * once that access is granted, or closes if access is denied. The form shows values read from the
 * Config.PREFS preferences, falling back to built-in defaults, and Save writes the edited values
 * back and closes the screen. A logo picked from the gallery is stored as a URI string under
 * "comlogo" as soon as it is picked, separately from Save, and is shown in the image view. The
 * imageView field is assigned only in onPermissionGranted, and onActivityResult uses it to show
 * the chosen logo.
 */
package com.ixrilio.univoposservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixrilio.univoposservice.common.Config;

public class SettingsActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_STORAGE = 100;
    /**
     * Serves as both the gallery-pick request code and the permission request code; the two
     * results arrive in different callbacks, so they do not collide.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private static final String PREFS_NAME = "my_prefs";
    private static final String KEY_IMAGE_URI = "image_uri";
    private static final String KEY_IMAGE_BASE64 = "image_base64";
    private ImageView imageView;
    private SharedPreferences sharedPreferences;

    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Runs after setContentView because onPermissionGranted looks up views in this layout.
        checkAndRequestPermissions();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is handled; a cancelled pick leaves the stored
        // logo unchanged.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                // This local shadows the field and opens the same Config.PREFS file that
                // onPermissionGranted reads, so the logo is kept even if the user leaves without
                // pressing Save.
                SharedPreferences sharedPreferences = getSharedPreferences(Config.PREFS, Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("comlogo", imageUri.toString()).apply();

                imageView.setImageURI(imageUri); // Display the selected image
                Log.d("Image", imageUri.toString());
            }
        }
    }

    /**
     * Has the single View-argument signature that Android uses for onClick handlers declared in
     * layout XML.
     */
    public void onChooseLogo(View view) {
        pickImageFromGallery();
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @SuppressLint("MissingSuperCall")
    private void checkAndRequestPermissions() {
        String permission;

        // Determine which permission to check based on the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // Check if permission is granted or not
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The request is sent with REQUEST_CODE_PICK_IMAGE, so the answer is handled in the
            // first branch of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PICK_IMAGE);
        } else {
            onPermissionGranted(); // If already granted, set up the settings form
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted, set up the settings form
                onPermissionGranted();
            } else {
                // Permission was denied, show a message to the user
                Toast.makeText(this, "Permission denied. Cannot access gallery.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }else  if (requestCode == REQUEST_CODE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted, set up the settings form
                onPermissionGranted();
            } else {
                // Permission was denied, show a message to the user
                Toast.makeText(this, "Permission denied. Cannot access gallery.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    private void onPermissionGranted() {
        // These locals are captured by the Save lambda below, which reads their text only when the
        // button is clicked.
        EditText ipv= findViewById(R.id.ip);
        EditText portv= findViewById(R.id.port);
        EditText widthv= findViewById(R.id.width);
        EditText comnamev= findViewById(R.id.comname);
        EditText comname2v= findViewById(R.id.comname2);
        EditText comtpv= findViewById(R.id.comtp);
        EditText comaddressv= findViewById(R.id.comaddress);
        EditText footertextv= findViewById(R.id.footertext);
        EditText apiurlv= findViewById(R.id.apiurl);
        // Kept in a field, not a local, so onActivityResult can show a newly picked logo.
        imageView = findViewById(R.id.logView);
        Button savebtn= findViewById(R.id.save);
        SharedPreferences prefs = getSharedPreferences(Config.PREFS, Context.MODE_PRIVATE);
        ipv.setText(prefs.getString("ip","192.168.0.100"));
        portv.setText(""+prefs.getInt("port",9100));
        widthv.setText(""+prefs.getInt("dots",384));
        Log.i("URL",Uri.parse(prefs.getString("comlogo","")).toString());
        imageView.setImageURI(Uri.parse(prefs.getString("comlogo","")));
        comnamev.setText(prefs.getString("comname",""));
        comname2v.setText(prefs.getString("comname2",""));
        comtpv.setText(prefs.getString("comtp",""));
        comaddressv.setText(prefs.getString("comaddress",""));
        footertextv.setText(prefs.getString("footertext",""));
        apiurlv.setText(prefs.getString("apiurl",""));
        savebtn.setOnClickListener(view -> {
            // Port and width go through Integer.parseInt, so empty or non-numeric input throws
            // before apply: the screen stays open with a message and nothing is stored.
            try {
                // Every value is trimmed before it is stored, so a port typed as " 9100 " is saved
                // as the int 9100.
                prefs.edit()
                        .putString("ip",ipv.getText().toString().trim())
                        .putInt("port",Integer.parseInt(portv.getText().toString().trim()))
                        .putInt("dots",Integer.parseInt(widthv.getText().toString().trim()))
                        .putString("comname",comnamev.getText().toString().trim())
                        .putString("comname2",comname2v.getText().toString().trim())
                        .putString("comtp",comtpv.getText().toString().trim())
                        .putString("comaddress",comaddressv.getText().toString().trim())
                        .putString("footertext",footertextv.getText().toString().trim())
                        .putString("apiurl",apiurlv.getText().toString().trim())
                        .apply();
            } catch (NumberFormatException e) {
                // For example, a width of "abc" throws here before any key is written, because the
                // edit chain never reaches apply.
                Toast.makeText(this, "Port and width must be numbers.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only after apply, which updates the in-memory preferences at once and writes
            // them to disk in the background.
            finish();

        });
    }

}
