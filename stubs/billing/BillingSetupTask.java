// Stand-in for Play Billing's service connection: the client being set up, its listener and the lock they are read under.
package billing;

import billingsupport.BillingConnection;

import com.android.billingclient.api.BillingClientStateListener;

public final class BillingSetupTask extends BillingConnection {
    public final Object lock = new Object();
    public boolean disconnected;
    public final BillingServiceClient client;
    public BillingClientStateListener listener;

    public BillingSetupTask(BillingServiceClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }
}
