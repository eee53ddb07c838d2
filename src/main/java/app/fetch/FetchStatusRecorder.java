package app.fetch;

import a9.m_2;

import com.dalmetra.MainActivity;

import java.util.Date;

import rb.l_2;

import app.settings.AppPreferences;

import delegates.PreferenceDelegate;

import t5.d_2;
import t5.i_2;

import app.core.coroutines.BaseActivity;

// Serves two callers: the fetch status update and the activity's config-loaded callback
public final class FetchStatusRecorder implements t5.a_2, d_2 {
    /**
     * Fields are Object because the roles take different pairs: handler and fetch Date for b(),
     * callback and MainActivity for e(). A wrong pair fails at the casts.
     */
    public final Object manager;
    public final Object fetchTime;

    public FetchStatusRecorder(Object manager, Object fetchTime) {
        this.manager = manager;
        this.fetchTime = fetchTime;
    }

    @Override
    public final Object b(i_2 task) {
        com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.manager;
        Date fetchTime = (Date) this.fetchTime;
        if (task.q()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
            // Status -1: last fetch succeeded
            synchronized (metadata.b) {
                // The stored time is the fetch start passed in. The next throttle check adds
                // minimumIntervalSeconds to it.
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.l();
            // A failed task without an exception leaves the stored status unchanged.
            if (exception != null) {
                boolean throttled = exception instanceof a9.g_2;
                com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
                if (throttled) {
                    // Status 2: last fetch was throttled
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    // Status 1: last fetch failed
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The same task is returned, so later steps see the original result or failure.
        return task;
    }

    @Override
    public final void e(i_2 task) {
        l_2 callback = (l_2) this.manager;
        BaseActivity activity = (MainActivity) this.fetchTime;
        yb.h<Object>[] activityProperties = MainActivity.delegatedProperties;
        // The callback gets the outcome before any preference is written, so it still runs if a
        // key lookup below throws.
        callback.invoke(task.q() ? Boolean.TRUE : Boolean.FALSE);
        m7.e_2 app = m7.e_2.b();
        app.a();
        a9.d_2 remoteConfig = app.d.a(m_2.class).c();
        AppPreferences preferences = activity.getAppPreferences();
        // Six keys are copied into six preferences. Each delegate is paired with the property at
        // the matching index 0 to 5 of AppPreferences.delegatedProperties.
        String authToken = d.a_2.f(remoteConfig, "RETROFIT_AUTH_TOKEN").a();
        PreferenceDelegate authTokenDelegate = preferences.authTokenDelegate;
        yb.h<Object>[] properties = AppPreferences.delegatedProperties;
        authTokenDelegate.setValue(preferences, authToken, properties[0]);
        preferences = activity.getAppPreferences();
        String baseUrl = d.a_2.f(remoteConfig, "RETROFIT_BASE_URL").a();
        preferences.baseUrlDelegate.setValue(preferences, baseUrl, properties[1]);
        preferences = activity.getAppPreferences();
        String support = d.a_2.f(remoteConfig, "YOU_CAN_VPN_SUPPORT").a();
        preferences.supportDelegate.setValue(preferences, support, properties[2]);
        preferences = activity.getAppPreferences();
        String flagCdnBaseUrl = d.a_2.f(remoteConfig, "FLAG_CDN_BASE_URL").a();
        preferences.flagCdnBaseUrlDelegate.setValue(preferences, flagCdnBaseUrl, properties[3]);
        preferences = activity.getAppPreferences();
        String rewardedAd = d.a_2.f(remoteConfig, "REWARDED_AD").a();
        preferences.rewardedAdDelegate.setValue(preferences, rewardedAd, properties[4]);
        preferences = activity.getAppPreferences();
        String yandexAdId = d.a_2.f(remoteConfig, "YANDEX_AD_ID").a();
        preferences.yandexAdIdDelegate.setValue(preferences, yandexAdId, properties[5]);
    }
}
