/*
 * Delegates to the default thread factory and names each thread PlayBillingLibrary-N, with N
 * counted from 1 per factory.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = defaultFactory.newThread(runnable);
        // getAndIncrement keeps names unique under concurrent calls: the first thread gets -1, the
        // second -2.
        newThread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());

        return newThread;
    }
}
