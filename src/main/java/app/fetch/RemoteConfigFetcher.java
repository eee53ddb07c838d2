package app.fetch;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Keeps one shared fetch task per instance. getFetchTask and CacheSetContinuation both lock this
 * object, so their updates to fetchTask never interleave.
 */
public final class RemoteConfigFetcher {
    public static final HashMap<String, RemoteConfigFetcher> instances = new HashMap<String, RemoteConfigFetcher>();
    public static final Executor lock = Runnable::run;
    public final Executor executor;
    public final FetchSettings settings;
    public Task<ConfigContainer> fetchTask;

    public RemoteConfigFetcher(Executor executor, FetchSettings settings) {
        this.executor = executor;
        this.settings = settings;
        this.fetchTask = null;
    }

    /**
     * Blocks until the task reports through any listener callback or 5 of the given unit pass.
     * Returns getResult() when isSuccessful(), otherwise wraps getException() in an ExecutionException.
     */
    public static Object awaitTask(Task task, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        FetchLatchListener listener = new FetchLatchListener();
        // All three listeners are the same object, so whichever callback fires releases the latch.
        // Further countDown calls on a spent latch do nothing.
        task.addOnSuccessListener(lock, listener);
        task.addOnFailureListener(lock, listener);
        task.addOnCanceledListener(lock, listener);
        if (!listener.latch.await(5L, unit)) {
            throw new TimeoutException("Task await timed out.");
        } else if (task.isSuccessful()) {
            return task.getResult();
        } else {
            throw new ExecutionException(task.getException());
        }
    }

    public final synchronized Task<ConfigContainer> getFetchTask() {
        // Reuses the stored task unless there is none, or it reports isComplete() without isSuccessful(). Only then is
        // a new ConfigFetchCallable started.
        if (this.fetchTask == null || (this.fetchTask.isComplete() && !this.fetchTask.isSuccessful())) {
            Executor executor = this.executor;
            FetchSettings settings = this.settings;
            Objects.requireNonNull(settings);
            this.fetchTask = Tasks.call(executor, new ConfigFetchCallable(settings));
        }
        return this.fetchTask;
    }

    public final Task<ConfigContainer> fetch(ConfigContainer request) {
        Executor executor = this.executor;
        // The continuation runs on the same executor and makes this request the new shared
        // fetchTask.
        return Tasks.call(executor, new FetchCallable(this, request)).onSuccessTask(this.executor, new CacheSetContinuation(this, request));
    }

    public static final class FetchLatchListener<TResult> implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        public final CountDownLatch latch;

        public FetchLatchListener() {
            this.latch = new CountDownLatch(1);
        }

        @Override
        public final void onCanceled() {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(Exception exception) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult obj) {
            this.latch.countDown();
        }
    }
}
