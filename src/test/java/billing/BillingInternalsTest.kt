/*
 * Tests billing setup and several small tasks by running them directly on the calling thread. The
 * fake BillingService supports inapp up to a chosen version, records every probe as type plus
 * version, and can be made to throw. BillingSetupTask wraps a BillingServiceClient around the fake
 * and reports to a listener that keeps every setup result. BillingCallable and BillingRunnable
 * each take a number and a task, and the number picks the operation: 0 on a setup task probes as a
 * callable and times out as a runnable. The other tests cover thread naming, deferred listeners
 * completing once, device signals from the package manager, and bundled ad tasks.
 */
package billing

import ads.AdVideoView
import ads.DeviceSignalSource
import ads.DeviceSignals
import ads.SignalCollectionTask
import ads.SignalScheduler
import adutil.StateMachineTask
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.PurchaseHistoryResult
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingInternalsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every result reported to the listener is appended here, so tests can check both which
     * results arrived and how many.
     */
    private val results = mutableListOf<BillingResult>()
    private val listener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) { results += billingResult }
        override fun onBillingServiceDisconnected() {}
    }

    /**
     * Answers 0 for inapp at versions up to newestInapp and 3 for everything else, subs included.
     */
    private class Service(private val newestInapp: Int, private val fails: Boolean = false) : BillingService {
        val probes = mutableListOf<String>()
        override fun isBillingSupported(packageName: String, apiVersion: Int, type: String): Int {
            probes += "$type$apiVersion"
            if (fails) throw IllegalStateException("service died")
            return if (type == "inapp" && apiVersion <= newestInapp) 0 else 3
        }
        override fun isBillingSupportedExtraParams(packageName: String, apiVersion: Int, type: String, extraParams: Bundle) =
            isBillingSupported(packageName, apiVersion, type)
    }

    private fun setUp(service: Service) = BillingSetupTask(BillingServiceClient(context, service), listener)

    @Test
    fun setupProbeTakesTheNewestSupportedVersion() {
        val service = Service(newestInapp = 12)
        val task = setUp(service)
        BillingCallable(0, task).call()

        assertEquals(listOf(BillingResults.OK), results)
        // The first probe is subs at 17, and since subs always gets 3, subscriptions end up
        // unsupported.
        assertEquals("subs17", service.probes.first())
        assertFalse(task.client.subscriptionsSupported)
        // Inapp is supported from 12 down, so 12 is the newest version found; 10 falls within that
        // range and 14 does not.
        assertEquals(12, task.client.billingApiVersion)
        assertTrue(task.client.supportsApi10 && !task.client.supportsApi14)
        // A successful setup leaves connectionState at 2, while the failing setups below leave 0
        // and no service.
        assertEquals(2, task.client.connectionState)
    }

    @Test
    fun setupFailsWithoutASupportedVersionOrWhenTheServiceThrows() {
        // One service supports no inapp version above 2 and the other throws on every probe; both
        // must end in SETUP_FAILED with the service cleared.
        for (service in listOf(Service(newestInapp = 2), Service(newestInapp = 17, fails = true))) {
            val task = setUp(service)
            BillingCallable(0, task).call()
            assertEquals(0, task.client.connectionState)
            assertNull(task.client.service)
        }
        assertEquals(listOf(BillingResults.SETUP_FAILED, BillingResults.SETUP_FAILED), results)
        // The SETUP_FAILED result carries the BILLING_UNAVAILABLE response code.
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, results[0].responseCode)

        val service = Service(newestInapp = 17)
        // A task already marked disconnected returns null without probing and without calling the
        // listener, so the result count stays at two.
        val disconnected = setUp(service).apply { disconnected = true }
        assertNull(BillingCallable(0, disconnected).call())
        assertTrue(service.probes.isEmpty())
        assertEquals(2, results.size)
    }

    @Test
    fun timeoutDisconnectsAndTellsTheListener() {
        val task = setUp(Service(newestInapp = 17))
        // The setup task run as a runnable with 0 takes its timeout path: exactly one
        // SERVICE_TIMEOUT result, and the client is dropped.
        BillingRunnable(0, task).run()
        assertEquals(BillingResponseCode.SERVICE_TIMEOUT, results.single().responseCode)
        assertEquals(0, task.client.connectionState)
        assertNull(task.client.service)
    }

    @Test
    fun threadsAreNumberedPlayBillingLibraryThreads() {
        val factory = BillingThreadFactory()
        // Threads from one factory are numbered upward from 1 in creation order.
        assertEquals("PlayBillingLibrary-1", factory.newThread {}.name)
        assertEquals("PlayBillingLibrary-2", factory.newThread {}.name)
    }

    @Test
    fun deferredListenersCompleteOnceWithTheResult() {
        val ok = BillingResults.OK
        val consumed = CompletableDeferred<ConsumeResult>()
        val consume = ConsumeDeferredListener(consumed)
        consume.onConsumeResponse(ok, "token-1")
        // The second response is dropped because the deferred is already complete, so the first
        // result stands.
        consume.onConsumeResponse(BillingResults.SETUP_FAILED, "token-2")
        assertEquals(ConsumeResult(ok, "token-1"), consumed.getCompleted())

        val history = CompletableDeferred<PurchaseHistoryResult>()
        // A null purchase list still completes the deferred.
        PurchaseHistoryDeferredListener(history).onPurchaseHistoryResponse(ok, null)
        assertEquals(PurchaseHistoryResult(ok, null), history.getCompleted())
    }

    @Test
    fun deviceSignalsComeFromThePackageManager() {
        val packages = shadowOf(context.packageManager)
        val maps = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps.app"; name = "Maps" } }
        // Only the geo view intent resolves, so the maps check passes and the browser check fails.
        packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=donuts")), maps)
        packages.installPackage(PackageInfo().apply { packageName = "com.android.vending"; @Suppress("DEPRECATION") versionCode = 830 })
        packages.setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true)

        val signals = BillingCallable(1, DeviceSignalSource(context)).call() as DeviceSignals
        assertTrue(signals.canOpenMaps)
        assertFalse(signals.canOpenBrowser)
        // The version string joins the version code and the package name with a dot.
        assertEquals("830.com.android.vending", signals.playStoreVersion)
        assertNull(signals.adsMarketVersion)
        // The automotive system feature sets isAutomotive; no ads market package is installed, so
        // its version is null.
        assertTrue(signals.isAutomotive)
        assertFalse(signals.isDefaultBrowser)
    }

    @Test
    fun bundledTasksRunOnTheirPayloads() {
        val states = mutableListOf<Int>()
        // Each number picks the payload's operation: 1 on a StateMachineTask passes state 4, 2 on
        // AdVideoView reports surfaceDestroyed, 3 clears the scheduler's flag, and 7 records error
        // code 3 with a timeout message.
        BillingRunnable(1, StateMachineTask { states += it }).run()
        assertEquals(listOf(4), states)

        val events = mutableListOf<String>()
        BillingRunnable(2, AdVideoView { name, _ -> events += name }).run()
        assertEquals(listOf("surfaceDestroyed"), events)

        val scheduler = SignalScheduler().apply { scheduled = true }
        BillingRunnable(3, scheduler).run()
        assertFalse(scheduler.scheduled)

        val collection = SignalCollectionTask()
        BillingRunnable(7, collection).run()
        assertEquals(3 to "Signal collection timeout.", collection.errorCode to collection.errorMessage)
    }
}
