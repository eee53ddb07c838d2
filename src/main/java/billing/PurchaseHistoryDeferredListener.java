/*
 * Bridges the callback-style purchase history response into a coroutine: the billing result and
 * the record list are wrapped in one PurchaseHistoryResult that completes the deferred supplied at
 * construction, letting a suspended caller await it.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchaseHistoryResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

import intrinsics.ParamCheckKt;

public final class PurchaseHistoryDeferredListener implements PurchaseHistoryResponseListener {

    public final CompletableDeferred<PurchaseHistoryResult> deferred;

    public PurchaseHistoryDeferredListener(CompletableDeferred<PurchaseHistoryResult> deferred) {
        this.deferred = deferred;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult,
            List<PurchaseHistoryRecord> purchaseHistoryRecords) {
        ParamCheckKt.checkParameter("billingResult", billingResult);

        PurchaseHistoryResult result = new PurchaseHistoryResult(billingResult,
                purchaseHistoryRecords);
        // A CompletableDeferred takes only its first completion, so a repeated callback for the
        // same listener has no effect.
        deferred.complete(result);
    }
}
