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
        prefs = app.getApplicationContext().getSharedPreferences("PersistedInstallation", Context.MODE_PRIVATE);
    }

    public static FirebaseInstallations getInstance() {
        return FirebaseApp.getInstance().get(FirebaseInstallations.class);
    }

    public synchronized Task<String> getId() {
        return Tasks.forResult(fid());
    }

    private String fid() {
        String fid = prefs.getString("Fid", null);
        if (fid == null) {
            byte[] bytes = randomBytes(17);
            // An installation id is 22 url-safe base64 characters whose first 4 bits are 0111.
            bytes[0] = (byte) (0x70 | (bytes[0] & 0x0f));
            fid = encode(bytes).substring(0, 22);
            prefs.edit().putString("Fid", fid).apply();
        }
        return fid;
    }

    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        String fid = fid();
        long expiresAt = prefs.getLong("ExpiresAt", 0L);
        String token = prefs.getString("AuthToken", null);
        if (forceRefresh || token == null || expiresAt <= System.currentTimeMillis()) {
            token = fid + "." + encode(randomBytes(24));
            expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
            prefs.edit().putString("AuthToken", token).putLong("ExpiresAt", expiresAt).apply();
        }
        return Tasks.forResult(new InstallationTokenResult(token, expiresAt));
    }

    private byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
