package throttle;

import com.yandex.metrica.core.api.executors.ICommonExecutor;

import java.util.concurrent.TimeUnit;

/**
 * Holds the time of the last run and schedules listeners so that runs are spaced by a requested
 * delay.
 */
public final class Throttler {

    public static final long WAIT_MILLIS = TimeUnit.SECONDS.toMillis(10);

    public long lastRunTime;

    public final SystemClock clock;

    public Throttler() {
        clock = new SystemClock();
    }

    // Runs the listener once whatever is left of delayMillis since the last run has passed.
    public final void scheduleWait(long delayMillis, ICommonExecutor executor, WaitListener waitListener) {
        SystemClock systemClock = this.clock;
        // Fails with NullPointerException if clock is null; the time itself is read straight from
        // System.currentTimeMillis.
        systemClock.getClass();
        // With delayMillis 10000 and a last run 3000 ms ago, this gives 7000.
        long remainingMillis = delayMillis - (System.currentTimeMillis() - this.lastRunTime);
        // A last run longer ago than the delay gives a negative value, so the task runs at once.
        if (remainingMillis < 0) {
            remainingMillis = 0;
        }
        // The run's time, from which the next wait is counted.
        this.lastRunTime = System.currentTimeMillis() + remainingMillis;
        Runnable task = new WaitTimerTask(waitListener);
        executor.executeDelayed(task, remainingMillis);
    }

    public interface WaitListener {
        void onWaitFinished();
    }

    public static final class WaitTimerTask implements Runnable {
        public final WaitListener listener;

        public WaitTimerTask(WaitListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            listener.onWaitFinished();
        }
    }

    /**
     * Every waiter shares the Throttler held by ThrottleManager.INSTANCE.
     */
    public static final class Waiter {
        public final ReleaseCallback callback;

        // Set once the wait is over and the action has run.
        public boolean finished;

        public final Throttler throttler;

        public Waiter(Runnable runnable) {
            throttler = ThrottleManager.INSTANCE.throttler;
            finished = false;
            callback = new ReleaseCallback(this, runnable);
        }
    }
}
