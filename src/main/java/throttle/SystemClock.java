/*
 * Clock giving current wall time in whole seconds, truncated by integer division.
 */
package throttle;

public final class SystemClock implements Clock {

    public final long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
