/*
 * Asks for the POST_NOTIFICATIONS permission through the activity's permission launcher. This only
 * starts the request; the result goes to the callback the launcher was registered with.
 */
package app.main;

import com.dalmetra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestNotificationPermissionAction extends Lambda<Unit> implements Function0<Unit> {

    public final MainActivity activity;

    public RequestNotificationPermissionAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        return Unit.INSTANCE;
    }
}
