// Stand-in for Play In-App Update's AppUpdateManagerFactory: the store here has no newer version than the installed one.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                try {
                    PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                    // The store's version is the installed one.
                    return Tasks.forResult(new AppUpdateInfo(app.getPackageName(), (int) installed.getLongVersionCode(),
                            UpdateAvailability.UPDATE_NOT_AVAILABLE));
                } catch (PackageManager.NameNotFoundException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public Task<Integer> startUpdateFlow(AppUpdateInfo info, Activity activity, AppUpdateOptions options) {
                if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                    return Tasks.forException(new IllegalStateException("No update is available for " + info.packageName()));
                }
                return Tasks.forResult(Activity.RESULT_OK);
            }
        };
    }
}
