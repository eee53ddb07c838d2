// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch settings, status and backoff in SharedPreferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

public class ConfigMetadataClient {
    public static final Date LAST_FETCH_TIME_NO_FETCH_YET = new Date(-1L);
    static final Date NO_BACKOFF_TIME = new Date(-1L);

    public final SharedPreferences sharedPreferences;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        synchronized (frcInfoLock) {
            sharedPreferences.edit()
                    .putLong("minimum_fetch_interval_in_seconds", settings.getMinimumFetchIntervalInSeconds())
                    .commit();
        }
    }

    public BackoffMetadata getBackoffMetadata() {
        synchronized (frcInfoLock) {
            return new BackoffMetadata(sharedPreferences.getInt("num_failed_fetches", 0),
                    new Date(sharedPreferences.getLong("backoff_end_time_in_millis", NO_BACKOFF_TIME.getTime())));
        }
    }

    public static class BackoffMetadata {
        private final int numFailedFetches;
        private final Date backoffEndTime;

        BackoffMetadata(int numFailedFetches, Date backoffEndTime) {
            this.numFailedFetches = numFailedFetches;
            this.backoffEndTime = backoffEndTime;
        }

        public int getNumFailedFetches() {
            return numFailedFetches;
        }

        public Date getBackoffEndTime() {
            return backoffEndTime;
        }
    }
}
