// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: fetched, active and default values kept on this device.
package com.google.firebase.remoteconfig;

import android.content.Context;

import app.fetch.ConfigContainer;
import app.fetch.FetchSettings;
import app.fetch.RemoteConfigFetcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    public final Context context;
    public final Executor executor;
    /**
     * These caches and the handler are public fields here; Firebase keeps them private.
     */
    public final RemoteConfigFetcher fetchedConfigsCache;
    public final RemoteConfigFetcher activatedConfigsCache;
    /** The cache of the in-app defaults. */
    public final RemoteConfigFetcher configStore;
    public final ConfigFetchHandler configFetchHandler;

    FirebaseRemoteConfig(Context context, FirebaseInstallations installations, Executor executor) {
        this.context = context;
        this.executor = executor;
        this.fetchedConfigsCache = new RemoteConfigFetcher(executor, new FetchSettings(context, "frc_firebase_fetch.json"));
        this.activatedConfigsCache = new RemoteConfigFetcher(executor, new FetchSettings(context, "frc_firebase_activate.json"));
        this.configStore = new RemoteConfigFetcher(executor, new FetchSettings(context, "frc_firebase_defaults.json"));
        ConfigMetadataClient metadataClient = new ConfigMetadataClient(
                context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
        this.configFetchHandler = new ConfigFetchHandler(installations, executor, fetchedConfigsCache, metadataClient);
    }

    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
    }

    /** The active value of a key, else its default, else the empty string. */
    public FirebaseRemoteConfigValue getValue(String key) {
        String value = valueIn(activatedConfigsCache, key);
        if (value == null) value = valueIn(configStore, key);
        return new FirebaseRemoteConfigValue(value == null ? DEFAULT_VALUE_FOR_STRING : value);
    }

    private static String valueIn(RemoteConfigFetcher cache, String key) {
        try {
            ConfigContainer container = (ConfigContainer) RemoteConfigFetcher.awaitTask(cache.getFetchTask(), TimeUnit.SECONDS);
            return container == null || !container.getConfigs().has(key) ? null : container.getConfigs().optString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Makes the fetched values active when they are newer than the active ones. */
    public Task<Boolean> activate() {
        Task<ConfigContainer> fetched = fetchedConfigsCache.getFetchTask();
        Task<ConfigContainer> activated = activatedConfigsCache.getFetchTask();
        return Tasks.whenAllComplete(fetched, activated).continueWithTask(executor, done -> {
            ConfigContainer fetchedContainer = fetched.isSuccessful() ? fetched.getResult() : null;
            ConfigContainer activeContainer = activated.isSuccessful() ? activated.getResult() : null;
            if (fetchedContainer == null || (activeContainer != null
                    && !fetchedContainer.getFetchTime().after(activeContainer.getFetchTime()))) {
                return Tasks.forResult(false);
            }
            // A successful put leaves the fetched values in their cache; Firebase clears the
            // fetched cache after it activates them.
            return activatedConfigsCache.fetch(fetchedContainer).continueWith(executor, put -> put.isSuccessful());
        });
    }
}
