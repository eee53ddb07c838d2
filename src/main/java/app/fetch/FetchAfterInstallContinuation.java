package app.fetch;

import java.util.Date;

import t5.i_2;
import t5.l_2;

import x8.p_2;

/**
 * Runs after the combined installation task and ignores it. The ID and token tasks are inspected
 * directly.
 */
public final class FetchAfterInstallContinuation implements t5.a_2 {
    public final com.google.firebase.remoteconfig.internal.a_2 manager;
    public final i_2 installIdTask;
    public final i_2 authTokenTask;
    public final Date fetchTime;

    public FetchAfterInstallContinuation(com.google.firebase.remoteconfig.internal.a_2 manager, i_2 installIdTask, i_2 authTokenTask, Date fetchTime) {
        this.manager = manager;
        this.installIdTask = installIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
    }

    @Override
    public final Object b(i_2 task) {
        com.google.firebase.remoteconfig.internal.a_2 manager = this.manager;
        i_2 installIdTask = this.installIdTask;
        i_2 authTokenTask = this.authTokenTask;
        Date fetchTime = this.fetchTime;
        a9.e_2 error;
        // An ID failure wins over a token failure. The token error is built only when the ID task
        // q().
        if (!installIdTask.q()) {
            error = new a9.e_2("Firebase Installations failed to get installation ID for fetch.", installIdTask.l());
        } else {
            if (authTokenTask.q()) {
                String installationId = (String) installIdTask.m();
                String authToken = ((s8.j_2) authTokenTask.m()).a();
                try {
                    com.google.firebase.remoteconfig.internal.a_2.a_3 response = manager.a(installationId, authToken, fetchTime);
                    // Only a response with status 0 carries new configs that must be stored first
                    return response.a != 0 ? l_2.e(response) : manager.e.c(response.b).r(manager.c, new p_2(response));
                } catch (a9.f_2 exception) {
                    // A server-call exception becomes a failed task rather than escaping, so
                    // FetchStatusRecorder still records status 1.
                    return l_2.d(exception);
                }
            }
            error = new a9.e_2("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.l());
        }
        return l_2.d(error);
    }
}
