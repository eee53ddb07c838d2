// Stand-in for the Mobile Ads SDK's client registry: the shared client utilities.
package adclient;

import ads.AdClientUtil;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final AdClientUtil clientUtil = new AdClientUtil();
}
