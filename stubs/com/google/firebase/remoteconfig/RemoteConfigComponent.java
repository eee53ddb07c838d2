// Stand-in for Firebase Remote Config's RemoteConfigComponent: makes the default FirebaseRemoteConfig once.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteConfigComponent {
    private final FirebaseApp app;
    private FirebaseRemoteConfig defaultConfig;

    public RemoteConfigComponent(FirebaseApp app) {
        this.app = app;
    }

    /**
     * Only the default instance exists here; Firebase keeps one instance per namespace, the
     * default among them.
     */
    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultConfig == null) {
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "remote-config");
                thread.setDaemon(true);
                return thread;
            });
            defaultConfig = new FirebaseRemoteConfig(app.getApplicationContext(), app.get(FirebaseInstallations.class), executor);
        }
        return defaultConfig;
    }
}
