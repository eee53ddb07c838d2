package billing;

/**
 * Setup tasks call onBillingSetupFinished while holding their own lock.
 */
public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
