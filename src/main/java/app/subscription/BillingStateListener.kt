/*
 * Connects the billing client's setup callbacks to the subscription fragment's product list. When
 * setup succeeds, it fetches product details on an IO coroutine and converts each product into
 * BillingData, using the first offer's first pricing phase for the price and the first offer's
 * token. The resulting list is stored in fragment.productData. A failed fetch, a null product list
 * or a disconnect stores an empty list instead. A setup result that is not OK changes nothing.
 */
package app.subscription

import app.core.AppUtils.checkNotNullArgs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BillingStateListener(
    private val fragment: SubscriptionFragment
) : com.android.billingclient.api.BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        // Any other response code returns without touching productData, so only a disconnect
        // clears the list in the failure case.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases here.
            checkNotNullArgs("SubscriptionFragment: The BillingClient is ready. You can query purchases here.")

            // A new scope is built for each successful setup, and it is cancelled once the result
            // has been stored.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                fragment.fetchProductDetails { itProductDetailsResult ->
                    checkNotNullArgs("SubscriptionFragment: itProductDetailsResult = $itProductDetailsResult")

                    val fetchedProductDetails: MutableList<SubscriptionFragment.BillingData>
                    if (itProductDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // For example, if a product's first offer has the phases [trial, regular],
                        // its price is the trial phase's formattedPrice; a product with no offers
                        // gets null for both price and offerToken.
                        fetchedProductDetails = itProductDetailsResult.productDetailsList
                            ?.map { itProduct: ProductDetails ->
                                SubscriptionFragment.BillingData(
                                    itProduct.productId,
                                    itProduct.subscriptionOfferDetails?.firstOrNull()
                                        ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice,
                                    itProduct.name,
                                    itProduct.title,
                                    itProduct.description,
                                    itProduct.productType,
                                    itProduct.subscriptionOfferDetails?.firstOrNull()?.offerToken,
                                    itProduct
                                )
                            }?.toMutableList() ?: mutableListOf()
                    } else {
                        // A failed query still assigns productData, with the same empty list as a
                        // null product list.
                        fetchedProductDetails = mutableListOf()
                    }
                    fragment.productData = fetchedProductDetails
                    // Cancels this setup call's scope after productData is set, which ends the
                    // coroutine.
                    this.cancel()
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        checkNotNullArgs("SubscriptionFragment: Try to restart the connection on the next request" +
                " to Google Play by calling the startConnection() method")

        // The list is reset to empty here; no reconnection is attempted.
        val fetchedProductDetails = mutableListOf<SubscriptionFragment.BillingData>()
        fragment.productData = fetchedProductDetails
    }
}
