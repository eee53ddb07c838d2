/*
 * Starts an asynchronous query for subscription purchases, with the fragment as listener, then
 * cancels the given scope.
 */
package app.subscription

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

fun SubscriptionFragment.queryPurchasesAsync(scope: CoroutineScope) {
    val params = QueryPurchasesParams.newBuilder().apply {
        setProductType(BillingClient.ProductType.SUBS)
    }.build()
    billingClient.queryPurchasesAsync(params, this)
    // The billing request is callback-based and not tied to this scope, so its result still
    // reaches the fragment.
    scope.cancel()
}
