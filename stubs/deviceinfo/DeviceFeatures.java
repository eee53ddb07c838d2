// Stand-in for the Mobile Ads SDK's device-kind checks, read from the system features.
package deviceinfo;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceFeatures {
    private DeviceFeatures() {
    }

    public static boolean isWearable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    public static boolean isTelevision(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isAutomotive(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
    }
}
