package app.fetch;

import java.util.Date;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Tasks;

/**
 * Runs after the combined installation task and ignores it. The ID and token tasks are inspected
 * directly.
 */
public final class FetchAfterInstallContinuation implements Continuation {
    public final com.google.firebase.remoteconfig.internal.ConfigFetchHandler manager;
    public final Task installIdTask;
    public final Task authTokenTask;
    public final Date fetchTime;

    public FetchAfterInstallContinuation(com.google.firebase.remoteconfig.internal.ConfigFetchHandler manager, Task installIdTask, Task authTokenTask, Date fetchTime) {
        this.manager = manager;
        this.installIdTask = installIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler manager = this.manager;
        Task installIdTask = this.installIdTask;
        Task authTokenTask = this.authTokenTask;
        Date fetchTime = this.fetchTime;
        com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException error;
        // An ID failure wins over a token failure. The token error is built only when the ID task
        // succeeded.
        if (!installIdTask.isSuccessful()) {
            error = new com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installIdTask.getException());
        } else {
            if (authTokenTask.isSuccessful()) {
                String installationId = (String) installIdTask.getResult();
                String authToken = ((com.google.firebase.installations.InstallationTokenResult) authTokenTask.getResult()).getToken();
                try {
                    com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response = manager.fetchFromBackend(installationId, authToken, fetchTime);
                    // Only a response with status 0 carries new configs that must be stored first
                    return response.getStatus() != 0 ? Tasks.forResult(response) : manager.fetchTaskManager.fetch(response.getFetchedConfigs()).onSuccessTask(manager.executor, put -> Tasks.forResult(response));
                } catch (com.google.firebase.remoteconfig.FirebaseRemoteConfigException exception) {
                    // A server-call exception becomes a failed task rather than escaping, so
                    // FetchStatusRecorder still records status 1.
                    return Tasks.forException(exception);
                }
            }
            error = new com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException());
        }
        return Tasks.forException(error);
    }
}
