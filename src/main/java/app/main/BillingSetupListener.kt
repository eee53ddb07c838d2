/*
 * Handles the billing client's connection callbacks for a MainActivity. After a successful setup
 * it launches QueryPurchasesAction on a new IO-dispatcher scope, and that action asks for
 * subscription purchases with the activity as the result listener. A failed setup or a lost
 * connection sets activity.isBillingAvailable to false.
 */
package app.main

import app.core.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.dalmetra.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BillingSetupListener(
    private val activity: MainActivity,
    private val billingClient: BillingClient
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppUtils.checkNotNullArgs(
                this,
                "SubscriptionFragment: The BillingClient is ready. You can query purchases here."
            )

            //get purchases
            CoroutineScope(Dispatchers.IO).launch(block = QueryPurchasesAction(billingClient, activity))

        } else {

            // Any response code other than OK turns the flag off, and nothing here tries again.
            activity.isBillingAvailable = false
        }
    }

    override fun onBillingServiceDisconnected() {
        AppUtils.checkNotNullArgs(
            this,
            "SubscriptionFragment: Try to restart the connection on the next request to Google Play by calling the startConnection() method"
        )

        // A dropped connection clears the flag the same way a failed setup does.
        activity.isBillingAvailable = false
    }

    class QueryPurchasesAction(
        private val billingClient: BillingClient,
        private val activity: MainActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            val params = QueryPurchasesParams.newBuilder()
            params.setProductType(BillingClient.SkuType.SUBS)
            val queryParams = params.build()
            billingClient.queryPurchasesAsync(queryParams, activity)
            // The query call returns at once and results go to the activity. This then cancels the
            // one-off scope that onBillingSetupFinished created.
            p1.cancel()
        }

    }
}
