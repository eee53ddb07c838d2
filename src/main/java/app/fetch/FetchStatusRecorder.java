package app.fetch;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.dalmetra.MainActivity;

import java.util.Date;

import kotlin.jvm.functions.Function1;

import app.settings.AppPreferences;

import delegates.PrefDelegate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.coroutines.BaseActivity;

// Serves two callers: the fetch status update and the activity's config-loaded callback
public final class FetchStatusRecorder implements com.google.android.gms.tasks.Continuation, OnCompleteListener {
    /**
     * Fields are Object because the roles take different pairs: handler and fetch Date for then(),
     * callback and MainActivity for onComplete(). A wrong pair fails at the casts.
     */
    public final Object manager;
    public final Object fetchTime;

    public FetchStatusRecorder(Object manager, Object fetchTime) {
        this.manager = manager;
        this.fetchTime = fetchTime;
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler handler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.manager;
        Date fetchTime = (Date) this.fetchTime;
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = handler.metadataClient;
            // Status -1: last fetch succeeded
            synchronized (metadata.frcInfoLock) {
                // The stored time is the fetch start passed in. The next throttle check adds
                // minimumIntervalSeconds to it.
                metadata.sharedPreferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task without an exception leaves the stored status unchanged.
            if (exception != null) {
                boolean throttled = exception instanceof com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
                com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = handler.metadataClient;
                if (throttled) {
                    // Status 2: last fetch was throttled
                    synchronized (metadata.frcInfoLock) {
                        metadata.sharedPreferences.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    // Status 1: last fetch failed
                    synchronized (metadata.frcInfoLock) {
                        metadata.sharedPreferences.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The same task is returned, so later steps see the original result or failure.
        return task;
    }

    @Override
    public final void onComplete(Task task) {
        Function1 callback = (Function1) this.manager;
        BaseActivity activity = (MainActivity) this.fetchTime;
        kotlin.reflect.KProperty[] activityProperties = MainActivity.delegatedProperties;
        // The callback gets the outcome before any preference is written, so it still runs if a
        // key lookup below throws.
        callback.invoke(task.isSuccessful() ? Boolean.TRUE : Boolean.FALSE);
        com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
        app.checkNotDeleted();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = app.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        AppPreferences preferences = activity.getDataStore();
        // Six keys are copied into six preferences. Each delegate is paired with the property at
        // the matching index 0 to 5 of AppPreferences.delegatedProperties.
        String authToken = remoteConfig.getValue("RETROFIT_AUTH_TOKEN").asString();
        PrefDelegate authTokenDelegate = preferences.token;
        kotlin.reflect.KProperty<Object>[] properties = AppPreferences.PROPERTIES;
        authTokenDelegate.setValue(preferences, authToken, properties[0]);
        preferences = activity.getDataStore();
        String baseUrl = remoteConfig.getValue("RETROFIT_BASE_URL").asString();
        preferences.server.setValue(preferences, baseUrl, properties[1]);
        preferences = activity.getDataStore();
        String support = remoteConfig.getValue("YOU_CAN_VPN_SUPPORT").asString();
        preferences.support.setValue(preferences, support, properties[2]);
        preferences = activity.getDataStore();
        String flagCdnBaseUrl = remoteConfig.getValue("FLAG_CDN_BASE_URL").asString();
        preferences.flag.setValue(preferences, flagCdnBaseUrl, properties[3]);
        preferences = activity.getDataStore();
        String rewardedAd = remoteConfig.getValue("REWARDED_AD").asString();
        preferences.rewarddAd.setValue(preferences, rewardedAd, properties[4]);
        preferences = activity.getDataStore();
        String yandexAdId = remoteConfig.getValue("YANDEX_AD_ID").asString();
        preferences.yandexAdId.setValue(preferences, yandexAdId, properties[5]);
    }
}
