// Stand-in for Firebase's com.google.firebase.components.ComponentRuntime: one lazily made instance per component.
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final FirebaseApp app;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(FirebaseApp app) {
        this.app = app;
    }

    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            instance = create(type);
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    /**
     * Only these three types are known here, each made straight from the app; Firebase's runtime
     * builds instances through the factories of registered components.
     */
    private Object create(Class<?> type) {
        if (type == RemoteConfigComponent.class) return new RemoteConfigComponent(app);
        if (type == FirebaseInstallations.class) return new FirebaseInstallations(app);
        if (type == FirebaseMessaging.class) return new FirebaseMessaging(app);
        throw new IllegalArgumentException("No Firebase component registered for " + type.getName());
    }
}
