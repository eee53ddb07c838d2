/*
 * Keeps delayed requests, each pairing a Waiter, an executor and a ThrottleEntry of configuration
 * times. A request is ready when its entry is already done or when lastUpdateTime minus
 * initialConfigTime reaches threshold. tryExecute then either schedules the waiter's callback
 * through the Throttler or, if the waiter already finished, runs a ReleaseTask at once, and marks
 * the entry done.
 */
package throttle;

import com.yandex.metrica.core.api.executors.ICommonExecutor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ThrottleRegistry {

    /**
     * Raw list that ThrottleManager copies under this registry's lock and reads as DelayedRequest
     * elements.
     */
    public final ArrayList entries = new ArrayList();

    public UtilityServiceConfiguration config;

    public static final class DelayedRequest {

        public final Throttler.Waiter waiter;

        public ThrottleEntry entry;

        public final ICommonExecutor executor;

        public DelayedRequest(ICommonExecutor executor, Throttler.Waiter waiter, ThrottleEntry entry) {
            this.waiter = waiter;
            this.entry = entry;
            this.executor = executor;
        }

        // Releases the waiter once the gap between config times reaches the threshold; returns whether it did.
        public final boolean tryExecute(int delaySeconds) {
            boolean ready;

            ThrottleEntry throttleEntry = this.entry;
            boolean done = throttleEntry.done;
            if (!done) {
                throttleEntry.marker.getClass();
                // For lastUpdateTime 160, initialConfigTime 100 and threshold 50, the gap is 60
                // and 60 >= 50, so the request is ready.
                ready = throttleEntry.lastUpdateTime - throttleEntry.initialConfigTime >= throttleEntry.threshold;
            } else {
                ready = done;
            }
            if (ready) {
                Throttler.Waiter waiter = this.waiter;
                // delaySeconds 3 becomes 3000 ms, the wait the Throttler counts from its last
                // scheduled run.
                long delayMillis = TimeUnit.SECONDS.toMillis(delaySeconds);
                ICommonExecutor executor = this.executor;
                if (!waiter.finished) {
                    waiter.throttler.scheduleWait(delayMillis, executor, waiter.callback);
                } else {
                    executor.execute(new ReleaseTask(waiter));
                }
                // Once done is set, each later tryExecute on this entry takes the ready branch
                // again and returns true.
                this.entry.done = true;
                return true;
            } else {
                return false;
            }
        }
    }

    public static final class ThrottleEntry {

        public final Marker marker;

        public long initialConfigTime;

        public long lastUpdateTime;

        public long threshold;

        public boolean done;

        /**
         * A null config leaves both times at 0; threshold starts at Long.MAX_VALUE.
         */
        public ThrottleEntry(UtilityServiceConfiguration config) {

            marker = new Marker();
            done = false;
            initialConfigTime = config == null ? 0 : config.initialConfigTime;
            lastUpdateTime = config == null ? 0 : config.lastUpdateConfigTime;
            threshold = Long.MAX_VALUE;
        }
    }

    public static final class Marker {
    }
}
