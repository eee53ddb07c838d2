// Stand-in for Play services' package-manager wrapper: package info by flags and name.
package pkginfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoSource {
    private final Context context;

    private PackageInfoSource(Context context) {
        this.context = context;
    }

    public static PackageInfoSource forContext(Context context) {
        return new PackageInfoSource(context);
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
