// Stand-in for billing-ktx's acknowledge result: the BillingResult of an acknowledgement.
package billing;

import com.android.billingclient.api.BillingResult;

public final class AcknowledgeResult {
    public final BillingResult billingResult;

    public AcknowledgeResult(BillingResult billingResult) {
        this.billingResult = billingResult;
    }
}
