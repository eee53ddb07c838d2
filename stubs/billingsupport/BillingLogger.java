// Stand-in for Play Billing's logger: writes to the Android log.
package billingsupport;

import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logException(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }
}
