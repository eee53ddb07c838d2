// Stand-in for the Mobile Ads SDK's device-signal source: the context it reads, URI resolution and the Custom Tabs browser.
package ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class DeviceSignalSource {
    public final Context context;

    public DeviceSignalSource(Context context) {
        this.context = context;
    }

    /** The activity that opens the URI by default, or null when none does. */
    public static ResolveInfo resolveUri(PackageManager packageManager, String uri) {
        return packageManager.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), PackageManager.MATCH_DEFAULT_ONLY);
    }

    /** The browser package that serves Custom Tabs: the default browser when it does, else the first that does. */
    public static String customTabsPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo browser = resolveUri(packageManager, "http://www.example.com");
        List<ResolveInfo> services = packageManager.queryIntentServices(
                new Intent("android.support.customtabs.action.CustomTabsService"), 0);
        String first = null;
        for (ResolveInfo service : services) {
            String packageName = service.serviceInfo.packageName;
            if (browser != null && browser.activityInfo != null && browser.activityInfo.packageName.equals(packageName)) {
                return packageName;
            }
            if (first == null) {
                first = packageName;
            }
        }
        return first;
    }
}
