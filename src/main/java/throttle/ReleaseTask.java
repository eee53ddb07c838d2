/*
 * Runnable that fires a Waiter's callback, so an executor can release an already finished waiter
 * with no delay.
 */
package throttle;

public final class ReleaseTask implements Runnable {

    public final Throttler.Waiter waiter;

    public ReleaseTask(Throttler.Waiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void run() {
        waiter.callback.onWaitFinished();
    }
}
