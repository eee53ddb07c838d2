package app.fetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stores the request as the manager's shared fetchTask under the manager's lock, then returns it
 * wrapped the same way to the next step.
 */
public final class CacheSetContinuation implements SuccessContinuation {
    public final RemoteConfigFetcher manager;
    public final boolean keepCache;
    public final ConfigContainer fetchTask;

    public CacheSetContinuation(RemoteConfigFetcher manager, ConfigContainer fetchTask) {
        this.manager = manager;
        // Always true, so then() always replaces the manager's fetchTask.
        this.keepCache = true;
        this.fetchTask = fetchTask;
    }

    @Override
    public final Task then(Object t) {
        RemoteConfigFetcher manager = this.manager;
        boolean keepCache = this.keepCache;
        ConfigContainer fetchTask = this.fetchTask;
        if (keepCache) {
            // Keep the stored value as the current task so later reads reuse it
            synchronized (manager) {
                manager.fetchTask = Tasks.forResult(fetchTask);
            }
        }
        return Tasks.forResult(fetchTask);
    }
}
