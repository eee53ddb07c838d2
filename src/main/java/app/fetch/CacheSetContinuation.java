package app.fetch;

import t5.i_2;
import t5.l_2;

/**
 * Stores the request as the manager's shared fetchTask under the manager's lock, then returns it
 * wrapped the same way to the next step.
 */
public final class CacheSetContinuation implements t5.h {
    public final RemoteConfigFetcher manager;
    public final boolean keepCache;
    public final FetchRequest fetchTask;

    public CacheSetContinuation(RemoteConfigFetcher manager, FetchRequest fetchTask) {
        this.manager = manager;
        // Always true, so c() always replaces the manager's fetchTask.
        this.keepCache = true;
        this.fetchTask = fetchTask;
    }

    @Override
    public final i_2 c(Object t) {
        RemoteConfigFetcher manager = this.manager;
        boolean keepCache = this.keepCache;
        FetchRequest fetchTask = this.fetchTask;
        if (keepCache) {
            // Keep the stored value as the current task so later reads reuse it
            synchronized (manager) {
                manager.fetchTask = l_2.e(fetchTask);
            }
        }
        return l_2.e(fetchTask);
    }
}
