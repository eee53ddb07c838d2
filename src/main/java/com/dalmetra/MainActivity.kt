/*
 * Hosts the app's single fragment container and drives navigation and the start-up services.
 * onCreate shows the pulsing loading layout, then starts the consent check, the billing
 * connection, the update check, the notification-permission step and the remote-config set-up,
 * each handing off to its own listener or action object. Navigation arrives from the router's
 * CommandQueue: the navigator is attached in onResume and detached in onPause, and applyCommand
 * maps each command to a fragment replace. Purchase queries keep the stored subscription flag
 * current.
 */
package com.dalmetra

import android.Manifest
import android.content.pm.PackageManager
import android.net.VpnManager
import android.os.Bundle
import android.util.Log
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import app.commands.ForwardCommand
import app.commands.NavCommand
import app.commands.NewRootCommand
import app.core.router.DefaultRouterCommand
import app.main.AdsInitListener
import app.main.AppUpdateSuccessListener
import app.main.BillingSetupListener
import app.main.EmptyAction
import app.main.HiltBaseActivity
import app.main.MainActivityHolder
import app.main.RemoteConfigInitAction
import app.main.RequestNotificationPermissionAction
import app.navigation.AnimatedScreen
import app.navigation.SlideScreen
import app.router.CommandNavigator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.dalmetra.core.ActivityViewModel
import com.dalmetra.ui.main.MainFragmentViewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import databinding.ActivityMainBinding
import java.util.UUID
import kotlin.reflect.KProperty

/**
 * The launcher: shows the loading screen, attaches the navigator and runs the start-up chain,
 * which ends on the main screen.
 */
class MainActivity : HiltBaseActivity(), PurchasesResponseListener {

    /**
     * Lists the two view-model properties as KProperty references, in declaration order.
     */
    companion object {
        /** The properties the two view models are delegated to. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(MainActivity::activityViewModel, MainActivity::mainFragmentViewModel)
    }

    lateinit var vpn: VpnManager
    var isBillingAvailable = true
    lateinit var consentInformation: ConsentInformation
    var binding: ActivityMainBinding? = null

    /**
     * Registered as a field initialiser because registration must happen before the activity
     * starts; its result callback is empty, so the answer is not handled here.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * ViewModelLazy creates the view model on first access, not at construction.
     */
    val activityViewModel: ActivityViewModel by ViewModelLazy(
        ActivityViewModel::class, ViewModelStoreGetter(this), DefaultViewModelFactory(this), CreationExtrasGetter(this)
    )
    val mainFragmentViewModel: MainFragmentViewModel by ViewModelLazy(
        MainFragmentViewModel::class, ViewModelStoreGetterLazy(this), DefaultViewModelFactoryLazy(this), CreationExtrasGetterLazy(this)
    )

    /**
     * Applies a batch one command at a time in array order, so a NewRootCommand followed by a
     * ForwardCommand leaves the forward screen on top of the new root.
     */
    private val navigator = object : CommandNavigator {
        override fun applyCommands(commands: Array<NavCommand>) = commands.forEach(::applyCommand)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is set here before anything reads it; serviceIcon then pulses with
        // service_pulse.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding?.serviceIcon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.service_pulse))

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // MainActivityHolder receives a successful update; a failure only logs its error code and
        // message.
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(), MainActivityHolder(this)) {
            Log.w("CONSENT_REQUEST_TAG", "${it.errorCode}: ${it.message}")
        }

        // Purchase updates go to an empty listener; BillingSetupListener takes over once the
        // connection is set up.
        val billingClient = BillingClient.newBuilder(this).setListener { _, _ -> }.enablePendingPurchases().build()
        billingClient.startConnection(BillingSetupListener(this, billingClient))

        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // Only a successful update-info lookup reaches AppUpdateSuccessListener; no failure
        // listener is added.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(this, appUpdateManager))

        // Checked on every launch: a granted permission picks EmptyAction.instance, otherwise
        // RequestNotificationPermissionAction gets this activity, and the chosen action runs at
        // once.
        val notificationsAllowed = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        (if (notificationsAllowed) EmptyAction.instance else RequestNotificationPermissionAction(this)).invoke()

        // Reuses the stored user id. When that is empty, a random UUID is generated and saved,
        // then passed on, so later launches send the same id.
        val userId = dataStore.getLastUserId().ifEmpty { UUID.randomUUID().toString().also(dataStore::setLastUserId) }
        RemoteConfigInitAction(this).invoke(userId)
    }

    override fun onResume() {
        super.onResume()
        // Attaching replays the batches queued while no navigator was attached, so commands sent
        // during start-up or while paused run now.
        activityViewModel.baseRouter.commandBuffer.attachNavigator(navigator)
    }

    override fun onPause() {
        // Detaching before super.onPause() makes later batches wait in the queue instead of
        // committing fragment transactions while the activity is paused.
        activityViewModel.baseRouter.commandBuffer.detachNavigator()
        super.onPause()
    }

    /**
     * AdsInitListener receives the initialisation status.
     */
    fun initializeAds() {
        MobileAds.initialize(this, AdsInitListener())
    }

    /** Keeps the stored subscription flag in step with the store's purchases. */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // A failed query leaves the flag unchanged. An OK result stores true if any purchase is
        // PURCHASED and false otherwise, including for an empty list, so a pending purchase counts
        // as false.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            dataStore.setBilling(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        }
    }

    private fun applyCommand(command: NavCommand) {
        // ForwardCommand, including its FadeCommand subclass, is pushed onto the back stack; a
        // command of any other type matches no branch and is skipped.
        when (command) {
            is NewRootCommand -> {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry. The new
                // root then replaces the container without an entry of its own, leaving nothing to
                // pop back to.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                show(command.screen, false)
            }
            is ForwardCommand -> show(command.screen, true)
            // A premium server was picked: it needs a subscription.
            is DefaultRouterCommand.Unit -> show(
                AnimatedScreen(
                    SlideScreen, R.anim.fragment_from_end_to_start, R.anim.fragment_from_start_to_left,
                    R.anim.fragment_from_left_to_start, R.anim.fragment_from_start_to_end
                ), true
            )
        }
    }

    /**
     * setCustomAnimations comes before replace so the screen's four animations apply to that
     * replace.
     */
    private fun show(screen: AnimatedScreen, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(screen.enterAnim, screen.exitAnim, screen.popEnterAnim, screen.popExitAnim)
            .replace(R.id.container, screen.screen.createFragment())
        // Only forward-style calls add an entry; popping it later plays popEnterAnim and
        // popExitAnim.
        if (addToBackStack) transaction.addToBackStack(null)
        // commit() is asynchronous, so the fragment appears when the manager runs its pending
        // transactions; it throws if the activity state is already saved.
        transaction.commit()
    }
}
