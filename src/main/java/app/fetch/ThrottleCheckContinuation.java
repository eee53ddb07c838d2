package app.fetch;

import android.text.format.DateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import t5.i_2;
import t5.l_2;
import t5.y_2;

/**
 * Serves the fetch from stored config, refuses it as throttled, or sends it to the server. Every
 * path then goes through FetchStatusRecorder.
 */
public final class ThrottleCheckContinuation implements t5.a_2 {
    public final com.google.firebase.remoteconfig.internal.a_2 manager;
    public final long minimumIntervalSeconds;

    public ThrottleCheckContinuation(com.google.firebase.remoteconfig.internal.a_2 manager, long minimumIntervalSeconds) {
        this.manager = manager;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public final Object b(i_2 task) {
        com.google.firebase.remoteconfig.internal.a_2 manager = this.manager;
        long minimumIntervalSeconds = this.minimumIntervalSeconds;
        long currentTimeMillis = System.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        Date throttledUntil = null;
        // The cache check runs only when the incoming task q(). A stored time equal to b_2.d is
        // never treated as a valid cache.
        if (task.q()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = manager.g;
            long lastFetchMillis = metadata.a.getLong("last_fetch_time_in_millis", -1L);
            Date lastFetchTime = new Date(lastFetchMillis);
            boolean cacheStillValid;
            if (lastFetchTime.equals(com.google.firebase.remoteconfig.internal.b_2.d)) {
                cacheStillValid = false;
            } else {
                // With minimumIntervalSeconds 3600 and a last fetch at 1,000,000 ms, validUntil is
                // 4,600,000 ms. Calls before that answer locally.
                long validUntil = TimeUnit.SECONDS.toMillis(minimumIntervalSeconds) + lastFetchTime.getTime();
                cacheStillValid = now.before(new Date(validUntil));
            }
            if (cacheStillValid) {
                // Status 2: answer from the locally stored config
                return l_2.e(new com.google.firebase.remoteconfig.internal.a_2.a_3(2, null, null));
            }
        }
        // The backoff end is checked even when the cache check was skipped. Any time before it
        // refuses the fetch.
        Date backoffEnd = manager.g.a().b;
        if (now.before(backoffEnd)) {
            throttledUntil = backoffEnd;
        }
        i_2 fetchTask;
        if (throttledUntil != null) {
            // 90,500 ms remaining truncates to 90 s, which formatElapsedTime prints as 01:30.
            long remainingMillis = throttledUntil.getTime() - now.getTime();
            String message = String.format("Fetch is throttled. Please wait before calling fetch again: %s",
                    DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(remainingMillis)));
            throttledUntil.getTime();
            fetchTask = l_2.d(new a9.g_2(message));
        } else {
            // Both installation tasks start together. FetchAfterInstallContinuation later checks
            // each one's outcome itself.
            y_2 installIdTask = manager.a.getId();
            y_2 authTokenTask = manager.a.a();
            fetchTask = l_2.g(installIdTask, authTokenTask).k(manager.c,
                    new FetchAfterInstallContinuation(manager, installIdTask, authTokenTask, now));
        }
        // now is handed on so the stored last fetch time is when this check began, not when the
        // fetch ended.
        return fetchTask.k(manager.c, new FetchStatusRecorder(manager, now));
    }
}
