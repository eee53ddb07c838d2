/*
 * Wraps FetchSettings.read() as a Callable task: it returns the stored container, or null when
 * none is stored, and IO errors propagate.
 */
package app.fetch;

import java.util.concurrent.Callable;

/**
 * Reads the stored container for RemoteConfigFetcher.getFetchTask.
 */
public final class ConfigFetchCallable implements Callable<ConfigContainer> {
    public final FetchSettings settings;

    public ConfigFetchCallable(FetchSettings settings) {
        this.settings = settings;
    }

    @Override
    public ConfigContainer call() throws Exception {
        return settings.read();
    }
}
