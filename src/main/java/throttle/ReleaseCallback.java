/*
 * Wait listener that marks its Waiter finished before running the stored action, so later
 * tryExecute calls see finished and skip the delayed schedule.
 */
package throttle;

public final class ReleaseCallback implements Throttler.WaitListener {

    public final Throttler.Waiter waiter;
    public final Runnable action;

    public ReleaseCallback(Throttler.Waiter waiter, Runnable runnable) {
        this.waiter = waiter;
        action = runnable;
    }

    @Override
    public final void onWaitFinished() {
        waiter.finished = true;
        action.run();
    }
}
