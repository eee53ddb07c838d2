// Stand-in for Firebase's com.google.firebase.FirebaseApp: the default app and its component runtime.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private boolean deleted;
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.componentRuntime = new ComponentRuntime(this);
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        checkNotDeleted();
        return applicationContext;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public <T> T get(Class<T> type) {
        checkNotDeleted();
        return componentRuntime.get(type);
    }

    public void delete() {
        synchronized (FirebaseApp.class) {
            deleted = true;
            if (defaultApp == this) defaultApp = null;
        }
    }
}
