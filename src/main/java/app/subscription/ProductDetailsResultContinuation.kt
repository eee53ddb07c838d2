/*
 * Builds the caller's parameters and suspends on the billing client's coroutine query until the
 * product details result for them arrives.
 */
package app.subscription

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun SubscriptionFragment.queryProductDetails(paramsBuilder: QueryProductDetailsParams.Builder): ProductDetailsResult {
    val queryProductDetailsParams = paramsBuilder
        .build()

    return billingClient.queryProductDetails(queryProductDetailsParams)
}
