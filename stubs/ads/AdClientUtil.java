// Stand-in for the Mobile Ads SDK's client utilities: the emulator check from the build properties.
package ads;

import android.os.Build;

public final class AdClientUtil {
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.MODEL.contains("Android SDK built for");
    }
}
