/*
 * On click, clears firstLoad and runs queryPurchaseHistory again on a new IO coroutine, passing
 * that coroutine's scope along.
 */
package app.subscription

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RetryClickListener(
    private val fragment: SubscriptionFragment
): View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.firstLoad = false

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            fragment.queryPurchaseHistory(this)
        }
    }
}
