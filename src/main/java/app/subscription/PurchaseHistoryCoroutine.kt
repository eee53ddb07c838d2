/*
 * Suspends on the subscription purchase-history query and passes its billing result and record
 * list, as text, to AppUtils.checkNotNullArgs with the scope. If the response is OK, it then asks
 * for current subscription purchases, with the fragment itself as the listener. The given scope is
 * cancelled at the end on every path.
 */
package app.subscription

import app.core.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun SubscriptionFragment.queryPurchaseHistory(scope: CoroutineScope) {
    val result = billingClient.queryPurchaseHistory(BillingClient.ProductType.SUBS)
    AppUtils.checkNotNullArgs(scope, "SubscriptionFragment: queryPurchaseHistory billingResult ${result.billingResult}")
    AppUtils.checkNotNullArgs(scope, "SubscriptionFragment: queryPurchaseHistory purchaseHistoryRecordList ${result.purchaseHistoryRecordList}")
    // A non-OK response skips the purchases query, but the scope is still cancelled below.
    if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        // Current subscriptions are delivered to the fragment's purchases listener
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(params, this)
    }
    scope.cancel()
}
