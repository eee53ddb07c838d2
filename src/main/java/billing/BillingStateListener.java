/*
 * Callback pair for billing setup completion and service disconnection.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
