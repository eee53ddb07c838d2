/*
 * Throttle code reads the current time through this single method, so any implementation can
 * supply it.
 */
package throttle;

/** The time source of the throttle, in whole seconds. */
public interface Clock {
    long currentTimeSeconds();
}
