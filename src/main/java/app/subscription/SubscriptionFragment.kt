/*
 * Runs a subscription screen on Google Play Billing for three subscription products. It builds a
 * BillingClient in onViewCreated with itself as the purchases listener, then starts the
 * connection. On a successful connection it hands off to BillingStateListener. Product rows come
 * in through productData, whose observer fills in the price buttons. Completed purchases, whether
 * from the purchase flow or from a query in onStart, record an expiry date and a billing flag in
 * dataStore. New purchases are also acknowledged.
 */
package app.subscription

import android.content.Context
import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.google.common.collect.ImmutableList
import com.dalmetra.R
import com.dalmetra.databinding.FragmentSubscriptionBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.core.WindowInsetsHelper
import app.core.coroutines.BaseBindingFragment
import app.core.AppUtils.log
import common.showMessageDialog
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own PurchasesUpdatedListener for purchase-flow results and its own
 * PurchasesResponseListener for purchase queries, so billing callbacks arrive on these overrides.
 */
class SubscriptionFragment :
    BaseBindingFragment<FragmentSubscriptionBinding>(FragmentSubscriptionBinding::inflate),
    PurchasesUpdatedListener,
    PurchasesResponseListener {

    companion object {
        /**
         * A single formatter shared by every instance renders expiry dates as day/month/year.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    }

    /** The fragment component injects the data store once the fragment is attached. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as SubscriptionFragmentInjector).injectSubscriptionFragment(this)
    }

    /**
     * Queries the subscriptions that have already been purchased.
     */
    override fun onStart() {
        super.onStart()
        // Resetting this on every start keeps the "restore purchases" dialog hidden for the query
        // that onStart itself triggers.
        firstLoad = true
        CoroutineScope(Dispatchers.IO).launch {
            // onViewCreated has already assigned billingClient by now, but the connection may
            // still be pending; this check skips the query until the client reports ready.
            if (billingClient.isReady) {
                queryPurchasesAsync(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update the layout to account for the status bar and nav bar
        val binding = binding
        ViewCompat.setOnApplyWindowInsetsListener(binding.last, WindowInsetsHelper())

        // Each button stays a no-op until productData holds a row with the matching product id.
        binding.monthlySubButton.setOnClickListener {
            productData?.firstOrNull { it.productId == "premium_sub_month" }?.let { launchPurchaseFlow(it) }
        }
        binding.threeMonthlySubButton.setOnClickListener {
            productData?.firstOrNull { it.productId == "premium_sub_three_month" }?.let { launchPurchaseFlow(it) }
        }
        binding.yearlySubButton.setOnClickListener {
            productData?.firstOrNull { it.productId == "premium_sub_year" }?.let { launchPurchaseFlow(it) }
        }

        // Passing this fragment as listener routes purchase-flow results to onPurchasesUpdated;
        // pending purchases are enabled on the builder.
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // Setup success is handed to BillingStateListener, and any other response code only shows
        // a toast, so no products load on failure.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingResponseCode.OK -> {
                        // The BillingClient is ready, load the subscription products
                        BillingStateListener(this@SubscriptionFragment).onBillingSetupFinished(billingResult)
                    }
                    else -> {
                        showRetryToast()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                BillingStateListener(this@SubscriptionFragment).onBillingServiceDisconnected()
            }
        })
    }

    /**
     * Converts a purchase time in epoch milliseconds into a displayed expiry date by shifting a
     * calendar by a product-specific amount.
     */
    fun formatExpiryDate(timeMills: Long, productId: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeMills)

        // A product id not listed here leaves the calendar unchanged, so the purchase date itself
        // is returned.
        when (productId) {
            "premium_sub_month" -> calendar.add(Calendar.DAY_OF_MONTH, 7)
            "premium_sub_three_month" -> calendar.add(Calendar.MONTH, 1)
            "premium_sub_year" -> calendar.add(Calendar.YEAR, 1)
        }
        return dateFormat.format(calendar.time)
    }

    /**
     * Starts the Google Play purchase flow for the given product.
     */
    fun launchPurchaseFlow(billingData: BillingData) {
        // Exactly one product is purchased per flow, using the offer token captured in the
        // BillingData row.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(billingData.productDetails)
                .setOfferToken(billingData.offerToken ?: "")
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // Play shows its own purchase UI over the activity; the outcome arrives later in
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
    }

    /**
     * Queries the details of the three subscriptions and passes the result to [onResult].
     */
    suspend fun fetchProductDetails(onResult: (ProductDetailsResult) -> Unit) {
        // These ids must match the ones checked by the buttons, formatExpiryDate and
        // ProductDataObserver, or rows are silently skipped.
        val productList = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_sub_month")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_sub_three_month")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_sub_year")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)
        // The query runs on the IO dispatcher, while onResult is called back in the caller's
        // context after it completes.
        val productDetailsResult = withContext(Dispatchers.IO) {
            queryProductDetails(params)
        }
        onResult(productDetailsResult)
    }

    /**
     * Shows a short "try again" message.
     */
    fun showRetryToast() {
        val text = "Try again later..."
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Receives the outcome of launchPurchaseFlow and also later purchase updates delivered by the
     * client.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        log("SubscriptionFragment: To be implemented in a later section.")
        log("SubscriptionFragment: billingResult = $billingResult, purchases = $purchases")
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                if (purchases != null) {
                    // Pending purchases are excluded here; only PURCHASED ones grant access or get
                    // acknowledged.
                    val completedPurchases =
                        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

                    // Store the expiry date of the latest purchase
                    completedPurchases.maxByOrNull { it.purchaseTime }?.also {
                        // Only the newest purchase sets the expiry. For example, with purchaseTime
                        // values 100 and 200, the one at 200 is used, and its first product id
                        // picks the date shift.
                        dataStore.setDeadLineDateBilling(formatExpiryDate(it.purchaseTime, it.products.first()))
                        dataStore.setBilling(true)
                    }

                    // Every completed purchase is acknowledged, each in its own coroutine, so the
                    // calls run independently and none waits for another.
                    for (purchase in completedPurchases) {
                        log("onPurchasesUpdated Purchase $purchase")
                        CoroutineScope(Dispatchers.IO).launch {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            withContext(Dispatchers.IO) {
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            }
                            // Cancels this coroutine's own ad hoc scope once the acknowledgement
                            // call has returned.
                            cancel()
                        }
                    }
                } else {
                    // An OK result with a null purchase list gives no purchase to store, so the
                    // user is asked to retry.
                    showRetryToast()
                }
            }
            // Cancelling is a normal user action, so it shows no toast and changes no stored
            // state.
            BillingResponseCode.USER_CANCELED -> {
                // The user cancelled the purchase, nothing to do.
            }
            else -> {
                // Handle any other error codes.
                showRetryToast()
            }
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {

        // Runs on IO so the dataStore writes stay off the callback thread; UI work switches to
        // Main below.
        CoroutineScope(Dispatchers.IO).launch {
            log("SubscriptionFragment: onQueryPurchasesResponse BillingResult $billingResult")
            log("SubscriptionFragment: onQueryPurchasesResponse Purchases $purchases")
            var restored = false
            if (billingResult.responseCode == BillingResponseCode.OK) {
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .maxByOrNull { it.purchaseTime }?.also {
                    dataStore.setDeadLineDateBilling(formatExpiryDate(it.purchaseTime, it.products.first()))
                    restored = true
                }
            }
            // The flag is always overwritten: a non-OK result or no completed purchase sets
            // billing to false, even if it was true before.
            dataStore.setBilling(restored)

            // Outside the first load, tell the user whether purchases were restored
            if (!firstLoad) {
                // The dialog needs a Context and must be shown on the main thread, hence the
                // switch back from IO.
                withContext(Dispatchers.Main) {
                    val title = requireContext().resources.getString(R.string.restore_purchases)
                    val message =
                        if (restored) "Your purchases have been restored" else "You haven't made any purchases"
                    showMessageDialog(requireContext(), title, message, null)
                }
            }
            cancel()
        }
    }

    /**
     * One purchasable subscription row, pairing display text with the ProductDetails and offer
     * token needed to launch its flow.
     */
    data class BillingData(
        val productId: String,
        val price: String?,
        val name: String,
        val title: String,
        val description: String,
        val productType: String,
        val offerToken: String?,
        val productDetails: ProductDetails
    )

    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    /**
     * True while the purchase query from onStart is the current one; it suppresses the restore
     * dialog in onQueryPurchasesResponse.
     */
    var firstLoad = true

    /**
     * A property delegate whose afterChange runs after every assignment to productData and pushes
     * the new rows into the view.
     */
    private class ProductDataObserver(private val fragment: SubscriptionFragment) :
        ObservableProperty<List<BillingData>?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<BillingData>?,
            newValue: List<BillingData>?,
        ) {
            // Assigning null does nothing, so the buttons keep their previous text and the
            // preloader stays as it is.
            newValue?.let {
                fragment.log("SubscriptionFragment: productData = $newValue")
                // Show the prices once the products are loaded
                CoroutineScope(Dispatchers.IO).launch {
                    // View properties may only be touched on the main thread, so the binding
                    // updates run in this Main block.
                    withContext(Dispatchers.Main) {
                        val binding = fragment.binding
                        // Rows with an unrecognised product id are skipped, and a row's nullable
                        // price is set as button text directly.
                        for (billingData in it) {
                            when (billingData.productId) {
                                "premium_sub_month" -> {
                                    binding.monthlySubButtonTitle.text = billingData.title
                                    binding.monthlySubButtonPrice.text = billingData.price
                                }
                                "premium_sub_three_month" -> {
                                    binding.threeMonthlySubButtonTitle.text = billingData.title
                                    binding.threeMonthlySubButtonPrice.text = billingData.price
                                }
                                "premium_sub_year" -> {
                                    binding.yearlySubButtonTitle.text = billingData.title
                                    binding.yearlySubButtonPrice.text = billingData.price
                                }
                            }
                        }
                        // The preloader is hidden after the loop even when the list is empty or
                        // matched no button.
                        binding.preloader.visibility = View.GONE
                    }
                    // Receives a mutable copy, so changes made there never alter the list stored
                    // in productData.
                    initScreenCoroutine(it.toMutableList(), fragment)
                }
            }
        }

    }

    /**
     * Starts as null; each non-null assignment refreshes the buttons through ProductDataObserver.
     */
    var productData: List<BillingData>? by ProductDataObserver(this)

}
