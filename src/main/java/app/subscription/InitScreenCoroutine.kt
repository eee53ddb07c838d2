/*
 * Fills the subscription screen on the main thread from the fetched product list. Each recognised
 * product id sets its own title, price and button visibility. An empty list hides the preloader
 * and content and shows the stub instead. The retry button gets its listener in both cases.
 */
package app.subscription

import android.view.View
import app.core.AppUtils.checkNotNullArgs
import app.core.hide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initScreenCoroutine(
    products: MutableList<SubscriptionFragment.BillingData>,
    fragment: SubscriptionFragment
) {
    // View updates must run on the main thread, while callers may be running on an IO dispatcher.
    withContext(Dispatchers.Main) {
        checkNotNullArgs("SubscriptionFragment: initScreen products = $products")

        val binding = fragment.binding
        if (products.isNotEmpty()) {
            products.forEach { itProduct ->
                binding.checkNotNullArgs("SubscriptionFragment: initScreen itProduct = $itProduct")

                // Unmatched ids are skipped, but the preloader below is still hidden for them.
                when (itProduct.productId) {
                    "premium_sub_month" -> {
                        binding.monthlyTitle.text = "Weekly"
                        binding.monthlyPrice.text = itProduct.price
                        binding.monthlySubButton.visibility = View.VISIBLE
                    }

                    "premium_sub_three_month" -> {
                        binding.threeMonthlyTitle.text = "Monthly"
                        binding.threeMonthlyPrice.text = itProduct.price
                        binding.threeMonthlySubButton.visibility = View.VISIBLE
                    }

                    "premium_sub_year" -> {
                        binding.yearlyTitle.text = "Annual"
                        binding.yearlyPrice.text = itProduct.price
                        binding.yearlySubButtonContainer.visibility = View.VISIBLE
                    }
                }

                // Runs once per product, so the preloader is hidden as soon as the list has at
                // least one entry.
                binding.preloader.hide()
            }
        } else {
            // show stub
            binding.preloader.hide()
            binding.content.hide()
            binding.stub.visibility = View.VISIBLE
        }

        // Set after both branches, so retry also works from the stub screen.
        binding.retryButton.setOnClickListener(RetryClickListener(fragment))
    }
}
