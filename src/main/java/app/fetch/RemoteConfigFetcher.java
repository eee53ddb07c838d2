package app.fetch;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import t5.i_2;
import t5.l_2;
import t5.y_2;

import x8.m_2;

/**
 * Keeps one shared fetch task per instance. getFetchTask and CacheSetContinuation both lock this
 * object, so their updates to fetchTask never interleave.
 */
public final class RemoteConfigFetcher {
    public static final HashMap<String, RemoteConfigFetcher> instances = new HashMap<String, RemoteConfigFetcher>();
    public static final m_2 lock = new m_2(1);
    public final Executor executor;
    public final FetchSettings settings;
    public y_2 fetchTask;

    public RemoteConfigFetcher(Executor executor, FetchSettings settings) {
        this.executor = executor;
        this.settings = settings;
        this.fetchTask = null;
    }

    /**
     * Blocks until the task reports through any listener callback or 5 of the given unit pass.
     * Returns m() when q() holds, otherwise wraps l() in an ExecutionException.
     */
    public static Object awaitTask(i_2 task, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        FetchLatchListener listener = new FetchLatchListener();
        // All three listeners are the same object, so whichever callback fires releases the latch.
        // Further countDown calls on a spent latch do nothing.
        task.f(lock, listener);
        task.e(lock, listener);
        task.a(lock, listener);
        if (!listener.latch.await(5L, unit)) {
            throw new TimeoutException("Task await timed out.");
        } else if (task.q()) {
            return task.m();
        } else {
            throw new ExecutionException(task.l());
        }
    }

    public final synchronized i_2<FetchRequest> getFetchTask() {
        // Reuses the stored task unless there is none, or it reports p() without q(). Only then is
        // a new ConfigFetchCallable started.
        if (this.fetchTask == null || (this.fetchTask.p() && !this.fetchTask.q())) {
            Executor executor = this.executor;
            FetchSettings settings = this.settings;
            Objects.requireNonNull(settings);
            this.fetchTask = l_2.c(new ConfigFetchCallable(settings), executor);
        }
        return this.fetchTask;
    }

    public final i_2<FetchRequest> fetch(FetchRequest request) {
        Executor executor = this.executor;
        // The continuation runs on the same executor and makes this request the new shared
        // fetchTask.
        return l_2.c(new FetchCallable(this, request), executor).r(this.executor, new CacheSetContinuation(this, request));
    }

    public static final class FetchLatchListener<TResult> implements t5.f_2<TResult>, t5.e_2, t5.c_2 {
        public final CountDownLatch latch;

        public FetchLatchListener() {
            this.latch = new CountDownLatch(1);
        }

        @Override
        public final void b() {
            this.latch.countDown();
        }

        @Override
        public final void d(Exception exception) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult obj) {
            this.latch.countDown();
        }
    }
}
