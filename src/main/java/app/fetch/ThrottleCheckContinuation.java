package app.fetch;

import android.text.format.DateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Serves the fetch from stored config, refuses it as throttled, or sends it to the server. Every
 * path then goes through FetchStatusRecorder.
 */
public final class ThrottleCheckContinuation implements Continuation {
    public final com.google.firebase.remoteconfig.internal.ConfigFetchHandler manager;
    public final long minimumIntervalSeconds;

    public ThrottleCheckContinuation(com.google.firebase.remoteconfig.internal.ConfigFetchHandler manager, long minimumIntervalSeconds) {
        this.manager = manager;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler manager = this.manager;
        long minimumIntervalSeconds = this.minimumIntervalSeconds;
        long currentTimeMillis = System.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        Date throttledUntil = null;
        // The cache check runs only when the incoming task succeeded. A stored time of no fetch yet is
        // never treated as a valid cache.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = manager.metadataClient;
            long lastFetchMillis = metadata.sharedPreferences.getLong("last_fetch_time_in_millis", -1L);
            Date lastFetchTime = new Date(lastFetchMillis);
            boolean cacheStillValid;
            if (lastFetchTime.equals(com.google.firebase.remoteconfig.internal.ConfigMetadataClient.LAST_FETCH_TIME_NO_FETCH_YET)) {
                cacheStillValid = false;
            } else {
                // With minimumIntervalSeconds 3600 and a last fetch at 1,000,000 ms, validUntil is
                // 4,600,000 ms. Calls before that answer locally.
                long validUntil = TimeUnit.SECONDS.toMillis(minimumIntervalSeconds) + lastFetchTime.getTime();
                cacheStillValid = now.before(new Date(validUntil));
            }
            if (cacheStillValid) {
                // Status 2: answer from the locally stored config
                return Tasks.forResult(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse.forLocalStorageUsed(now));
            }
        }
        // The backoff end is checked even when the cache check was skipped. Any time before it
        // refuses the fetch.
        Date backoffEnd = manager.metadataClient.getBackoffMetadata().getBackoffEndTime();
        if (now.before(backoffEnd)) {
            throttledUntil = backoffEnd;
        }
        Task fetchTask;
        if (throttledUntil != null) {
            // 90,500 ms remaining truncates to 90 s, which formatElapsedTime prints as 01:30.
            long remainingMillis = throttledUntil.getTime() - now.getTime();
            String message = String.format("Fetch is throttled. Please wait before calling fetch again: %s",
                    DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(remainingMillis)));
            throttledUntil.getTime();
            fetchTask = Tasks.forException(new com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException(message, throttledUntil.getTime()));
        } else {
            // Both installation tasks start together. FetchAfterInstallContinuation later checks
            // each one's outcome itself.
            Task installIdTask = manager.firebaseInstallations.getId();
            Task authTokenTask = manager.firebaseInstallations.getToken(false);
            fetchTask = Tasks.whenAllComplete(installIdTask, authTokenTask).continueWithTask(manager.executor,
                    new FetchAfterInstallContinuation(manager, installIdTask, authTokenTask, now));
        }
        // now is handed on so the stored last fetch time is when this check began, not when the
        // fetch ended.
        return fetchTask.continueWithTask(manager.executor, new FetchStatusRecorder(manager, now));
    }
}
