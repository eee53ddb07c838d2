/*
 * Reacts to a successful Play app-update check by starting the update flow from the activity. It
 * starts only when an update is available and the activity is in the foreground. The activity and
 * the AppUpdateManager come from the constructor and are used only in onSuccess.
 */
package app.main;

import androidx.lifecycle.Lifecycle;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.dalmetra.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final MainActivity activity;
    public final AppUpdateManager appUpdateManager;

    public AppUpdateSuccessListener(MainActivity activity, AppUpdateManager appUpdateManager) {
        super();
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
    }


    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Proceeds only when the availability code equals 2 and the activity is RESUMED, so no
        // update UI is launched while the activity is paused or stopped.
        if (
            appUpdateInfo.updateAvailability() == 2 &&
            activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
        ) {
            // Options builder check: both required properties are always set here.
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((setFlags & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // Builds options with update type 0 and asset-pack deletion disallowed, then lets the
            // manager launch the update UI from this activity using the same info object.
            appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.newBuilder(0).setAllowAssetPackDeletion(false).build());
        }
    }

}
