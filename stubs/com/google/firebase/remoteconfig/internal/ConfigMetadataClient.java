// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch settings and status in SharedPreferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

public class ConfigMetadataClient {
    public static final Date LAST_FETCH_TIME_NO_FETCH_YET = new Date(-1L);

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

    /** The back end here (a file) never asks a client to back off, so no backoff is running. */
    public BackoffMetadata getBackoffMetadata() {
        // Gives the same value on every call; Firebase reads the backoff end time and the count of
        // failed fetches that it stored in these preferences.
        return new BackoffMetadata(new Date(-1L));
    }

    public static class BackoffMetadata {
        private final Date backoffEndTime;

        BackoffMetadata(Date backoffEndTime) {
            this.backoffEndTime = backoffEndTime;
        }

        public Date getBackoffEndTime() {
            return backoffEndTime;
        }
    }
}
