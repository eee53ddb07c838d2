// Stand-in for Firebase's com.google.firebase.FirebaseApp: the default app and its component runtime.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.componentRuntime = new ComponentRuntime(this);
    }

    /** The default app of this application; a new application (a new process) gets a new one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null || defaultApp.applicationContext != context.getApplicationContext()) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp has not run in this process.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** Nothing deletes an app here, so every app is in use. */
    public void checkNotDeleted() {
    }

    public <T> T get(Class<T> type) {
        return componentRuntime.get(type);
    }
}
