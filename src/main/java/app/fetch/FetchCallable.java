/*
 * Wraps one write as a Callable task. call() hands the container to the fetcher's settings, which
 * replaces the stored file, and returns null. An IO failure surfaces as the task's exception.
 */
package app.fetch;

import java.util.concurrent.Callable;

/**
 * Writes a container through the fetcher's settings for RemoteConfigFetcher.fetch.
 */
public final class FetchCallable implements Callable<Void> {
    public final RemoteConfigFetcher fetcher;
    public final ConfigContainer container;

    public FetchCallable(RemoteConfigFetcher fetcher, ConfigContainer container) {
        this.fetcher = fetcher;
        this.container = container;
    }

    @Override
    public Void call() throws Exception {
        return fetcher.settings.write(container);
    }
}
