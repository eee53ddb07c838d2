// Stand-in for Play Billing's internal table of the BillingResults its client hands back.
package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult OK = make(BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_TIMEOUT = make(BillingResponseCode.SERVICE_TIMEOUT, "The billing service did not answer in time.");
    public static final BillingResult SETUP_FAILED = make(BillingResponseCode.BILLING_UNAVAILABLE, "No billing service on this device.");

    private BillingResults() {
    }

    private static BillingResult make(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
