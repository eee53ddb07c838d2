/*
 * Drops a successful step's value and returns a task that is already complete with null. A chain
 * ending here therefore finishes as soon as the previous step succeeds, with no further work.
 */
package strings;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Ends a task chain once its step succeeded: the result is dropped and the chain completes with
 * null.
 */
public final class DefaultSuccessListener<T> implements SuccessContinuation<T, Void> {

    @Override
    public Task<Void> then(T result) {
        return Tasks.forResult(null);
    }
}
