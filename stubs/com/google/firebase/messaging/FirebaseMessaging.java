// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a registration token made from the installation id,
// and delivery of a message sent to a token this device holds.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private final FirebaseApp app;
    private final SharedPreferences store;

    public FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        this.store = app.getApplicationContext().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    /** The token is kept per installation id; a new installation gets a new token. */
    public synchronized Task<String> getToken() {
        return app.get(FirebaseInstallations.class).getId().onSuccessTask(Runnable::run, id -> {
            // Made and kept on the device as the installation id, a colon and random text;
            // Firebase's token comes from the messaging server.
            String token = store.getString("token|" + id, null);
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = id + ":" + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                store.edit().putString("token|" + id, token).apply();
            }
            return Tasks.forResult(token);
        });
    }

    /**
     * Delivers a message addressed to a token this device holds as Android does: the service that
     * the app's manifest declares for MESSAGING_EVENT is started with the data as extras.
     */
    public void send(RemoteMessage message) {
        // Firebase's send passes an upstream message to the server; here a message to any token
        // this device does not hold is dropped.
        if (!store.getAll().containsValue(message.getTo())) return;
        Context context = app.getApplicationContext();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        intent.setClassName(context, service.serviceInfo.name).putExtras(message.bundle);
        new Handler(Looper.getMainLooper()).post(() -> context.startService(intent));
    }
}
