/*
 * Exercises the main screen through its real views: connecting, the countdown running out, the
 * rewarded-ad path for a free user, disconnecting and reconnecting with a pushed session, and the
 * support link. The VPN state is read from the platform VpnManager's provisioned profile, the
 * saved status and profile from the fragment's data store, and the shown texts from the bindings.
 * idle advances the main looper's clock, so even the half-hour countdown completes at once, and
 * runUntil waits on conditions. Each test starts its own app, and the After hook closes it.
 */
package app.ui.main

import android.content.Intent
import android.net.VpnManager
import android.net.VpnProfileState
import android.os.Looper
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import app.storage.getStatus
import app.storage.getVpnProfile
import com.dalmetra.MainActivity
import com.dalmetra.R
import com.dalmetra.core.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartRun
import testing.StartRun.runUntil
import testing.await
import kotlinx.coroutines.isActive
import java.time.Duration

/** The main screen's jobs, clicking its real views in the running app against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var activity: MainActivity
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
    private val prefs get() = fragment.dataStore
    /**
     * Null until a profile is provisioned, so a comparison with a state constant stays false until
     * then.
     */
    private val vpnState get() = activity.getSystemService(VpnManager::class.java)!!.provisionedVpnProfileState?.state

    @After
    fun closeTheApp() = StartRun.closeTheApp()

    /**
     * Advances the main looper's clock by that many seconds, running every task due within them.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun statusTitle() = fragment.binding.statusView.binding.stateConnectedTitle.text.toString()

    /** Clicks connect and waits until the status view says connected and the countdown runs. */
    private fun connect(whileConnecting: () -> Unit = {}) {
        fragment.binding.connectButton.performClick()
        runUntil { vpnState == VpnProfileState.STATE_CONNECTED }
        // Runs after the platform reports connected but before the view is awaited, so callers can
        // check the connecting state here.
        whileConnecting()
        // The five-second idle runs any timed steps before the wait for the connected title and a
        // non-empty timer.
        idle(5)
        runUntil { statusTitle() == "Connected" && fragment.binding.timer.text.isNotEmpty() }
    }

    /** The observers of the state history, which the main screen's resume adds. */
    private fun stateObservers() = (LiveData::class.java.getDeclaredField("mObservers")
        .apply { isAccessible = true }.get(fragment.mainViewModel.items) as SafeIterableMap<*, *>).size()

    @Test
    fun connectReachesConnectedWithTheCountdownAndRunsOutIntoDisconnected() {
        activity = StartRun.startToMainScreen()
        repeat(2) { StartRun.pauseAndResume() }
        // Two extra pause and resume cycles still leave a single observer, so resuming must not
        // stack observers.
        assertEquals(1, stateObservers())
        connect {
            assertEquals("fr.vpn.localhost", getVpnProfile(prefs)!!.serverAddress)
            assertEquals("Connecting", fragment.binding.statusView.binding.stateConnectedTime.text.toString())
            idle(1)
            assertFalse(fragment.binding.connectButton.isClickable)
        }
        assertTrue(fragment.binding.slider.isActivated)
        assertTrue(getStatus(prefs)!!.isConnected)
        // Either 29 or 30 minutes allows for the seconds already idled; the timer text is passed
        // as the failure message.
        assertTrue(fragment.binding.timer.text.toString(), fragment.binding.timer.text.matches(Regex("(29|30):\\d\\d")))

        // Idling the full thirty minutes runs the countdown out.
        idle(30 * 60L)
        runUntil { statusTitle() == "Not connected" }
        assertFalse(fragment.binding.slider.isActivated)
        assertEquals(VpnProfileState.STATE_DISCONNECTED, vpnState)
        assertTrue(fragment.binding.connectButton.isClickable)

        // Closing the app cancels what the screen still runs.
        val screen = fragment
        StartRun.closeTheApp()
        // The fragment is a coroutine scope, and isActive is false once closing the app has
        // cancelled it.
        assertFalse(screen.isActive)
    }

    @Test
    fun aFreeUserWithAnAdConnectsOnlyAfterTheRewardAndTheTimer() {
        activity = StartRun.startToMainScreen(StartRun.AD_UNIT)
        runUntil { fragment.adLoaded == true }
        // With the ad unit set, the first click does not connect: a second later no profile is
        // saved and the title still reads not connected.
        fragment.binding.connectButton.performClick()
        idle(1)
        assertEquals(null, getVpnProfile(prefs))
        assertEquals("Not connected", statusTitle())

        // Paused and resumed, the countdown goes on from the seconds it had left.
        idle(4)
        // The idles add up to ten seconds across the pause, and the wait for rewardedAd relies on
        // the countdown keeping its remaining seconds through the resume.
        StartRun.pauseAndResume()
        idle(6)
        runUntil { fragment.rewardedAd != null }
        fragment.binding.connectButton.performClick()
        runUntil { vpnState == VpnProfileState.STATE_CONNECTED }
        assertEquals("fr.vpn.localhost", getVpnProfile(prefs)!!.serverAddress)
    }

    @Test
    fun disconnectResetsTheStatusAndSendsTheDisconnectRequestAndAPushedSessionConnectsAgain() {
        activity = StartRun.startToMainScreen()
        connect()
        fragment.binding.connectButton.performClick()
        // After the disconnect the stored session id is "-1", alongside the not-connected title.
        runUntil { prefs.getSessionId() == "-1" && statusTitle() == "Not connected" }
        assertFalse(getStatus(prefs)!!.isConnected)
        assertEquals(VpnProfileState.STATE_DISCONNECTED, vpnState)

        // The status refresh after the disconnect request writes the last DISCONNECTED; then connecting
        // again: the back end pushes the new session's id, which the status check asks for.
        val reset = System.currentTimeMillis()
        // The wait lets the disconnect's status write land before reconnecting, so that write
        // cannot overwrite the new session's status.
        App.instance.mDaoConnection.getConnections().await { it.first().lastUpdated.toLong() >= reset }
        var pushed: String? = null
        // Captures the pushed id while connecting, as soon as it differs from "-1"; the saved
        // status must then carry that same id.
        connect { runUntil { prefs.getSessionId() != "-1" }; pushed = prefs.getSessionId() }
        assertEquals(pushed, getStatus(prefs)!!.sessionId)
        assertEquals(VpnProfileState.STATE_CONNECTED, vpnState)
    }

    @Test
    fun theSupportLinkOpensTheStoredUrl() {
        activity = StartRun.startToMainScreen()
        fragment.binding.openUrlView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The link starts a view intent whose data is the back end's base URL followed by support.
        assertEquals(StartRun.backend.baseUrl() + "support", intent.dataString)
    }
}
