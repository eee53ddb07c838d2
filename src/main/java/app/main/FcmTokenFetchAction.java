/*
 * Given a user id, reads the stored session id and then asks Firebase Messaging for the FCM token.
 * When the token arrives, FcmTokenSuccessListener stores it and runs a SessionStatusAction built
 * from the user and session ids.
 */
package app.main;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalmetra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FcmTokenFetchAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final MainActivity activity;
    public final String userId;

    public FcmTokenFetchAction(MainActivity activity, String userId) {
        super(1);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        aBoolean.booleanValue();
        String storedSessionId = activity.getDataStore().getSessionId();
        // An empty stored session id becomes "0": "" turns into "0", while "abc" stays "abc".
        String sessionId = storedSessionId.isEmpty() ? "0" : storedSessionId;
        MainActivity activity = this.activity;
        SessionStatusAction action = new SessionStatusAction(activity, userId, sessionId);
        // getToken is asynchronous, so the session step runs later and only on success.
        Task<String> task = FirebaseMessaging.getInstance().getToken();
        task.addOnSuccessListener(new FcmTokenSuccessListener(activity, action));
        return Unit.INSTANCE;
    }

}
