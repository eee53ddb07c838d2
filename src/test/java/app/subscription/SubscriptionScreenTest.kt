/*
 * Runs the subscription screen end to end from the main screen. Before each test, the screen is
 * opened and the wait goes on until its prices are loaded; after each test, the app is closed. The
 * tests answer the billing flow through the screen's billingClient and then check three things:
 * the purchases queried back, the billing flag and expiry date in the preferences, and the text
 * the user sees. runUntil polls a condition, and the state is shared: the activity, the screen and
 * the saved preferences.
 */
package app.subscription

import android.app.AlertDialog
import android.icu.util.Calendar
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.settings.AppPreferences
import app.ui.main.MainFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.dalmetra.MainActivity
import com.dalmetra.R
import java.text.SimpleDateFormat
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testing.StartRun
import testing.StartRun.runUntil

/** Job 7: the subscription screen, opened from the main screen, on the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {

    private lateinit var activity: MainActivity
    private lateinit var screen: SubscriptionFragment

    @Before
    fun openSubscriptionScreen() {
        activity = StartRun.startToMainScreen()
        activity.findViewById<View>(R.id.screenButton)!!.performClick()
        runUntil {
            (shownFragment() as? SubscriptionFragment)?.view?.findViewById<TextView>(R.id.yearlyPrice)?.text?.isNotEmpty() == true
        }
        screen = shownFragment() as SubscriptionFragment
        // The main screen is left to finish its exit animation before any test starts.
        finishTransition()
    }

    @After
    fun closeTheApp() = StartRun.closeTheApp()

    /**
     * The screen being shown is the fragment in R.id.container.
     */
    private fun shownFragment() = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Lets the screen change's animations run out, so the screen left behind is gone. */
    private fun finishTransition() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun ownedPurchases(): List<Purchase> {
        var owned: List<Purchase>? = null
        // The purchase list arrives in a callback, so the result is read only once runUntil sees
        // it set.
        screen.billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { _, purchases -> owned = purchases }
        runUntil { owned != null }
        return owned!!
    }

    private fun restoreDialogMessage(): String {
        // The dialog shown before the click is kept, so the test can wait for a new one rather
        // than accept the old one.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        screen.binding.retryButton.performClick()
        runUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before } }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
        assertEquals("Restore purchases", dialog.title)
        return dialog.message.toString()
    }

    @Test
    fun theThreePricesComeFromTheCatalog() {
        // The ids named monthly, threeMonthly and yearly carry the Weekly, Monthly and Annual
        // plans, in that order.
        assertEquals(listOf("Weekly", "\$1.99", "Monthly", "\$4.99", "Annual", "\$29.99"),
            listOf(R.id.monthlyTitle, R.id.monthlyPrice, R.id.threeMonthlyTitle, R.id.threeMonthlyPrice,
                R.id.yearlyTitle, R.id.yearlyPrice).map { screen.requireView().text(it) })
        assertTrue(screen.binding.monthlySubButton.isShown && screen.binding.yearlySubButton.isShown)
    }

    @Test
    fun aCompletedPurchaseIsAcknowledgedStoredAndShownOnTheMainScreen() {
        val prefs = AppPreferences(activity)
        screen.binding.monthlySubButton.performClick()
        // Clicking only starts the purchase flow; nothing is stored until the flow is answered.
        assertFalse("nothing is bought before the store answers", prefs.getBilling())

        screen.billingClient.finishBillingFlow(BillingClient.BillingResponseCode.OK)
        // Waiting for the acknowledgement ensures the screen has handled the purchase before
        // anything is checked.
        runUntil { ownedPurchases().singleOrNull()?.isAcknowledged == true }
        val purchase = ownedPurchases().single()
        assertEquals(listOf("premium_sub_month"), purchase.products)
        // The weekly plan runs for seven days from the purchase.
        val expiry = Calendar.getInstance().apply { timeInMillis = purchase.purchaseTime; add(Calendar.DAY_OF_MONTH, 7) }
        // For example, a purchase made on 03/05 gives 10/05 of the same year, formatted as
        // dd/MM/yyyy.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(expiry.time), prefs.getDeadLineDateBilling())
        assertTrue(prefs.getBilling())

        // Going back to the main screen shows the stored subscription state there.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { shownFragment() is MainFragment }
        finishTransition()
        val mainScreen = shownFragment()!!.requireView()
        assertEquals("Active", mainScreen.text(R.id.subscriptionValue))
        // The main screen shows the same expiry date that was saved.
        assertEquals(prefs.getDeadLineDateBilling(), mainScreen.text(R.id.expiresValue))
    }

    @Test
    fun restoreTellsWhetherThereWerePurchases() {
        // With no purchases, restore says so and leaves billing off.
        assertEquals("You haven't made any purchases", restoreDialogMessage())
        assertFalse(AppPreferences(activity).getBilling())

        screen.binding.yearlySubButton.performClick()
        screen.billingClient.finishBillingFlow(BillingClient.BillingResponseCode.OK)
        runUntil { ownedPurchases().isNotEmpty() }
        // Once a purchase exists, restore reports it and turns billing on.
        assertEquals("Your purchases have been restored", restoreDialogMessage())
        assertTrue(AppPreferences(activity).getBilling())
    }

    @Test
    fun aFailedPurchaseAsksToTryAgainLater() {
        screen.binding.threeMonthlySubButton.performClick()
        // An ERROR answer must leave no purchase and no billing, only a toast.
        screen.billingClient.finishBillingFlow(BillingClient.BillingResponseCode.ERROR)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Try again later...", ShadowToast.getTextOfLatestToast())
        assertTrue(ownedPurchases().isEmpty())
        assertFalse(AppPreferences(activity).getBilling())
    }
}
