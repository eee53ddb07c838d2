// Stand-in for the step of Firebase Remote Config's fetch() that drops the fetch response (a library lambda).
package results;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultListener implements SuccessContinuation<Object, Void> {
    @Override
    public Task<Void> then(Object fetchResponse) {
        return Tasks.forResult(null);
    }
}
