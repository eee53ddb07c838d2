// Stand-in for Play Billing's client internals that the setup probe fills in: the bound service, connection state and supported API versions.
package billing;

import android.content.Context;

public final class BillingServiceClient {
    public final Context context;
    public BillingService service;
    /** 0 disconnected, 1 connecting, 2 connected. */
    public int connectionState;
    public boolean subscriptionsSupported;
    public int billingApiVersion;
    public boolean supportsApi17;
    public boolean supportsApi16;
    public boolean supportsApi15;
    public boolean supportsApi14;
    public boolean supportsApi10;
    public boolean supportsApi9;
    public boolean supportsApi6;

    public BillingServiceClient(Context context, BillingService service) {
        this.context = context;
        this.service = service;
        this.connectionState = 1;
    }
}
