/*
 * Each get call starts its own thread. That thread opens an HttpURLConnection, treats any status
 * outside 200–299 as an error, reads the body in 4 KB chunks and decodes it as UTF-8 for
 * onSuccess. Both callbacks run on that worker thread, not on the caller's. Any exception,
 * including one thrown by onSuccess itself, reaches onError with its message, which can be null.
 */
package com.ixrilio.univoposservice.http;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** GETs a URL off the main thread and hands the answer to a callback on that thread. */
public class ApiClient {

    /**
     * onSuccess may throw IOException or JSONException; get catches them and passes them to
     * onError.
     */
    public interface ApiCallback {
        void onSuccess(String result) throws IOException, JSONException;
        void onError(String error);
    }

    public static void get(String url, ApiCallback callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int status = connection.getResponseCode();
                    if (status < 200 || status > 299) {
                        callback.onError("HTTP " + status + " for " + url);
                        return;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                        callback.onSuccess(body.toString(StandardCharsets.UTF_8.name()));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        }).start();
    }
}
