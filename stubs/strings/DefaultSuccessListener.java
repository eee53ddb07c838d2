// Stand-in for the step of Firebase Remote Config's setDefaultsAsync() that drops the stored defaults (a library lambda).
package strings;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DefaultSuccessListener implements SuccessContinuation<Object, Void> {
    @Override
    public Task<Void> then(Object defaults) {
        return Tasks.forResult(null);
    }
}
