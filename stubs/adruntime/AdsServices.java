// Stand-in for the Mobile Ads SDK's service locator: the shared utilities.
package adruntime;

import adutil.AdUtilities;

public final class AdsServices {
    public static final AdsServices instance = new AdsServices();

    public final AdUtilities utilities = new AdUtilities();
}
