/*
 * Process-wide holder of one Throttler and a lazily created ThrottleRegistry. updateConfig stores
 * the new configuration in the registry while holding the registry's lock. It then copies the
 * request list and, outside the lock, writes the configuration's two times into each listed
 * request's entry.
 */
package throttle;

import java.util.ArrayList;

public final class ThrottleManager {
    public static volatile ThrottleManager INSTANCE = new ThrottleManager();

    public final kotlin.Lazy registry$delegate = kotlin.LazyKt.lazy(RegistryFactory.INSTANCE);

    public final Throttler throttler;

    public ThrottleManager() {
        throttler = new Throttler();
    }

    public final void updateConfig(UtilityServiceConfiguration utilityServiceConfiguration) {
        ThrottleRegistry throttleRegistry = (ThrottleRegistry) registry$delegate.getValue();
        ArrayList<ThrottleRegistry.DelayedRequest> requests;
        synchronized (throttleRegistry) {
            throttleRegistry.config = utilityServiceConfiguration;
            // The copy is taken under the lock, so the loop below walks a fixed list even if
            // entries changes afterwards; each element is cast to DelayedRequest.
            requests = new ArrayList<ThrottleRegistry.DelayedRequest>(throttleRegistry.entries);
        }

        for (ThrottleRegistry.DelayedRequest delayedRequest : requests) {

            ThrottleRegistry.ThrottleEntry throttleEntry = delayedRequest.entry;
            long initialConfigTime = utilityServiceConfiguration.initialConfigTime;
            long lastUpdateConfigTime = utilityServiceConfiguration.lastUpdateConfigTime;

            throttleEntry.getClass();
            throttleEntry.initialConfigTime = initialConfigTime;
            throttleEntry.lastUpdateTime = lastUpdateConfigTime;
        }
    }
}
