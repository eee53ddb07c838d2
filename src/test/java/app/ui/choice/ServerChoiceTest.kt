/*
 * Drives the server choice screen through the main screen's views: opening the list, reading each
 * row's name and badge, picking a free or a premium server, and being refused the list while
 * connected. Each test starts the app with image loading routed to an interceptor that answers in
 * process. Each test ends by closing the app and resetting Coil, so the loader is not carried into
 * the next test. Rows are read from the RecyclerView's laid-out children, item counts from its
 * adapter, and every asynchronous step is awaited with runUntil on a condition.
 */
package app.ui.choice

import android.app.AlertDialog
import app.storage.getStatus
import app.storage.getVpnProfile
import app.subscription.SubscriptionFragment
import app.ui.main.MainFragment
import coil.Coil
import coil.ImageLoader
import com.dalmetra.MainActivity
import com.dalmetra.R
import com.dalmetra.domain.pojo.response.Countries
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.StartRun
import testing.StartRun.runUntil
import widgets.ServerItemView

/** The server choice screen, opened from the running app's main screen. */
@RunWith(RobolectricTestRunner::class)
class ServerChoiceTest {
    private lateinit var activity: MainActivity
    private val shown get() = activity.supportFragmentManager.findFragmentById(R.id.container)
    /**
     * Lists only rows attached as children, which is why openTheList waits until all four are
     * there before anything reads them.
     */
    private val rows get() = (shown as ServerChoiceFragment).binding.rvServerList.let { list -> List(list.childCount) { list.getChildAt(it) as ServerItemView } }

    @Before
    fun start() {
        // The list's icons come from a host the code names: answered here, never fetched.
        val offline = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("offline")
                .body("".toResponseBody()).build()
        }.build()
        // Installed before the app starts, so every image request the list makes gets the
        // interceptor's 404 instead of a network call.
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).okHttpClient(offline).build())
        activity = StartRun.startToMainScreen()
    }

    @After
    fun closeTheApp() {
        StartRun.closeTheApp()
        Coil.reset()
    }

    private fun openTheList() {
        (shown as MainFragment).binding.serverWarningView.performClick()
        // Waits for both the fragment swap and all four rows, because the list fills after the
        // screen is shown.
        runUntil { shown is ServerChoiceFragment && rows.size == 4 }
    }

    /**
     * Clicks the card of the first row whose name matches; first throws when no row has that name.
     */
    private fun pick(name: String) = rows.first { it.binding.nameView.text == name }.binding.tabCardView.performClick()

    @Test
    fun theListShowsEachServerWithItsBadgeAndAPickBecomesTheMainScreensServer() {
        openTheList()
        assertEquals(listOf("Germany", "France", "United States", "Japan"), rows.map { it.binding.nameView.text.toString() })
        // Only the last two rows show a badge; the premium test below picks Japan, one of them.
        assertEquals(listOf(false, false, true, true), rows.map { it.binding.badgeView.isShown })

        pick("Germany")
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { (shown as? MainFragment)?.view != null }
        val main = shown as MainFragment
        assertEquals("Germany", main.binding.serverWarningView.text)
        // A list fetched again would bring back its last free server within these seconds.
        val later = System.currentTimeMillis() + 3000
        // Pumping past three seconds gives a refetch time to overwrite the pick, so the repeated
        // assertion shows the pick holds.
        runUntil { System.currentTimeMillis() > later }
        assertEquals("Germany", main.binding.serverWarningView.text)
        main.binding.connectButton.performClick()
        // Connecting with Germany picked must save its server address together with a connected
        // status.
        runUntil { getVpnProfile(main.dataStore)?.serverAddress == "de.vpn.localhost" && getStatus(main.dataStore)?.isConnected == true }

        // Started again while connected: the list's last free server is France, the saved status's Germany.
        activity = StartRun.restart()
        val again = shown as MainFragment
        runUntil { again.countries != null }
        // After the restart the server from the saved status is shown, not the list's last free
        // one.
        assertEquals("Germany", again.binding.serverWarningView.text)
        again.binding.connectButton.performClick()
        // Stops first, then connects again; the wait is on the stored config changing, so the
        // reconnect must have written a new config, and its server must still be Germany's.
        runUntil { getStatus(again.dataStore)?.isConnected == false }
        val before = again.dataStore.getVpnConfig()
        again.binding.connectButton.performClick()
        runUntil { again.dataStore.getVpnConfig() != before }
        assertEquals("de.vpn.localhost", getVpnProfile(again.dataStore)!!.serverAddress)
    }

    @Test
    fun aPremiumPickOpensTheSubscriptionScreen() {
        openTheList()
        // Picking the badged Japan row leads to the subscription screen instead of back to the
        // main screen.
        pick("Japan")
        runUntil { shown is SubscriptionFragment }
        // Back on the list, each server is there once.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { (shown as? ServerChoiceFragment)?.view != null }
        assertEquals(4, (shown as ServerChoiceFragment).binding.rvServerList.adapter!!.itemCount)
    }

    @Test
    fun anEmptyListOpensWithNoRows() {
        val main = shown as MainFragment
        // Replaces the fetched countries with an empty list, so the choice screen opens from that
        // list.
        main.countries = Countries(mutableListOf())
        main.binding.serverWarningView.performClick()
        runUntil { (shown as? ServerChoiceFragment)?.view != null }
        assertEquals(0, (shown as ServerChoiceFragment).binding.rvServerList.adapter!!.itemCount)
    }

    @Test
    fun whileConnectedTheListIsRefusedWithAWarning() {
        val main = shown as MainFragment
        main.binding.connectButton.performClick()
        runUntil { getStatus(main.dataStore)?.isConnected == true }
        main.binding.serverWarningView.performClick()
        // The click opens an alert dialog instead of navigating, and the assertions check its
        // title and that the main fragment is still shown.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Warning", shadowOf(dialog).title)
        assertEquals(MainFragment::class.java, shown!!::class.java)
    }
}
