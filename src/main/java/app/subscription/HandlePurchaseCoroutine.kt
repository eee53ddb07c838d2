/*
 * Turns the callback-based consumeAsync into a suspend call. The listener completes a
 * CompletableDeferred with the billing result and purchase token, and the caller suspends until
 * that happens.
 */
package app.subscription

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ConsumeResult
import kotlinx.coroutines.CompletableDeferred

internal suspend fun handlePurchaseCoroutine(
    fragment: SubscriptionFragment,
    purchaseParams: ConsumeParams
): ConsumeResult {
    val billingClient: com.android.billingclient.api.BillingClient = fragment.billingClient
    val completableDeferred = CompletableDeferred<ConsumeResult>()
    // The listener exists before consumeAsync is called; if it never fires, await stays suspended
    // until the calling coroutine is cancelled.
    val consumeListener = ConsumeResponseListener { billingResult, purchaseToken ->
        completableDeferred.complete(ConsumeResult(billingResult, purchaseToken))
    }
    billingClient.consumeAsync(purchaseParams, consumeListener)
    // Suspends until the consume response arrives
    return completableDeferred.await()
}
