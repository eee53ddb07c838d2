/*
 * Bridges the callback-style consume response into a coroutine: each response and its purchase
 * token are packed into a ConsumeResult that completes the deferred held since construction.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ConsumeResult;

import kotlinx.coroutines.CompletableDeferred;

import intrinsics.ParamCheckKt;

public final class ConsumeDeferredListener implements ConsumeResponseListener {

    public final CompletableDeferred<ConsumeResult> deferred;

    public ConsumeDeferredListener(CompletableDeferred<ConsumeResult> deferred) {
        this.deferred = deferred;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String outToken) {
        ParamCheckKt.checkParameter("billingResult", billingResult);

        ConsumeResult result = new ConsumeResult(billingResult, outToken);
        // A CompletableDeferred takes only its first completion; any later response returns false
        // and is dropped.
        deferred.complete(result);
    }
}
