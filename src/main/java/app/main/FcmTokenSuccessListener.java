/*
 * On receiving an FCM token, saves it in the activity's AppPreferences, passes a message
 * containing the token to AppUtils.requireNonNullReceiver, then runs the callback given at
 * construction.
 */
package app.main;

import app.core.AppUtils;
import app.settings.AppPreferences;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dalmetra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FcmTokenSuccessListener implements OnSuccessListener<String> {

    public final MainActivity activity;
    public final Function0<Unit> callback;

    public FcmTokenSuccessListener(MainActivity activity, SessionStatusAction callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String it) {
        AppPreferences prefs = activity.getDataStore();
        // The token is written before the callback runs, so it is already stored when the session
        // step starts.
        prefs.fcmToken.setValue(prefs, it, AppPreferences.PROPERTIES[13]);
        AppUtils.requireNonNullReceiver("MainActivity: FCM_TOKEN: " + it);
        callback.invoke();
    }
}
