// Stand-in for Play Billing's billing-ktx: the result classes and the suspend calls.
package com.android.billingclient.api

import billing.PurchaseHistoryDeferredListener
import kotlinx.coroutines.CompletableDeferred

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { deferred.complete(it) }
    return deferred.await()
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { billingResult, list ->
        deferred.complete(ProductDetailsResult(billingResult, list))
    }
    return deferred.await()
}

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult {
    val deferred = CompletableDeferred<PurchaseHistoryResult>()
    queryPurchaseHistoryAsync(skuType, PurchaseHistoryDeferredListener(deferred))
    return deferred.await()
}
