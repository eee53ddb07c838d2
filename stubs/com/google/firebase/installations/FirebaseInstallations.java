// Stand-in for Firebase Installations: an installation id and auth token made on this device and persisted.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

public class FirebaseInstallations {
    private static final long TOKEN_LIFETIME_MILLIS = TimeUnit.HOURS.toMillis(1);
    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    public FirebaseInstallations(FirebaseApp app) {
        prefs = app.getApplicationContext().getSharedPreferences("firebase_installation", Context.MODE_PRIVATE);
    }

    public synchronized Task<String> getId() {
        return Tasks.forResult(id());
    }

    private String id() {
        String id = prefs.getString("id", null);
        if (id == null) {
            // Made on the device; Firebase registers its installation id with the Installations
            // server.
            id = randomText(16);
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    /** The stored token while it lasts, else a new one. */
    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        String token = prefs.getString("token", null);
        if (forceRefresh || token == null || prefs.getLong("token_expires", 0L) <= System.currentTimeMillis()) {
            // Also made on the device, with a fixed hour of life; Firebase gets tokens and their
            // expiry from that server.
            token = id() + "." + randomText(24);
            prefs.edit().putString("token", token)
                    .putLong("token_expires", System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS).apply();
        }
        return Tasks.forResult(new InstallationTokenResult(token));
    }

    private String randomText(int byteCount) {
        byte[] bytes = new byte[byteCount];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
