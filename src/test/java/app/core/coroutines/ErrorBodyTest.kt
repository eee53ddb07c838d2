/*
 * Checks how failed requests reach the user on an activity and on a fragment. A real view model
 * makes a request that the back end turns down, and the toast then shows the error body's message.
 * Answers such as an HTTP 500, a timeout or an unknown host are fed straight into an observer,
 * which shows a fixed string or nothing. Each case is checked through the latest toast.
 */
package app.core.coroutines

import android.view.View
import androidx.viewbinding.ViewBinding
import app.settings.AppPreferences
import com.dalmetra.R
import com.dalmetra.core.ActivityViewModel
import com.dalmetra.ui.test.TestFragmentViewModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import repository.Repository
import requests.DisconnectRequest
import result.ApiError
import result.ApiLoading
import retrofit2.HttpException
import retrofit2.Response
import testing.StartRun
import testing.await
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Error answers reach the screens as messages: ResultObserver for activities, ResponseObserver for fragments. */
@RunWith(RobolectricTestRunner::class)
class ErrorBodyTest {

    /**
     * Empty subclasses let the test create the abstract base screens.
     */
    class PlainActivity : BaseActivity()

    /**
     * The binding inflates a bare View, which is enough for the fragment to gain a view and
     * lifecycle.
     */
    class PlainFragment : BaseBindingFragment<ViewBinding>({ inflater, _, _ -> ViewBinding { View(inflater.context) } })

    /**
     * setup() drives the activity through create, start and resume, so it can own observers.
     */
    private val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

    /**
     * StartRun.useBackend is given the preferences before the repository is built from them.
     */
    private fun repository() = Repository(AppPreferences(activity).also(StartRun::useBackend))

    @Test
    fun anErrorBodysMessageIsShownOnTheActivity() {
        // The back end turns down a status request without a user id with HTTP 400.
        val status = ActivityViewModel(repository()).statusSession("", "0")
        status.observe(activity, ResultObserver(activity) { })
        // await blocks until the value stops being ApiLoading, so the test never checks a value
        // that is still pending.
        assertTrue(status.await { it !is ApiLoading } is ApiError)
        assertEquals("The parameter id is required.", ShadowToast.getTextOfLatestToast())

        // A 500's body is not read: the general title is shown.
        ResultObserver(activity) { }.onChanged(ApiError(HttpException(Response.error<Any>(500, "{}".toResponseBody()))))
        assertEquals(activity.getString(R.string.loading_error_title), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anErrorBodysMessageIsShownOnTheFragment() {
        val fragment = PlainFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()

        val disconnect = TestFragmentViewModel(repository()).disconnect(DisconnectRequest("", "de.vpn.localhost"))
        disconnect.observe(fragment, ResponseObserver(fragment) { })
        assertTrue(disconnect.await { it !is ApiLoading } is ApiError)
        assertEquals("The field id is required.", ShadowToast.getTextOfLatestToast())

        // A timeout shows the server-down message rather than the general title.
        ResponseObserver(fragment) { }.onChanged(ApiError(SocketTimeoutException()))
        assertEquals(activity.getString(R.string.server_down_message), ShadowToast.getTextOfLatestToast())

        // A host that cannot be found shows nothing and only marks the screen.
        ShadowToast.reset()
        ResponseObserver(fragment) { }.onChanged(ApiError(UnknownHostException()))
        assertNull(ShadowToast.getLatestToast())
        // An unknown host shows no toast; the only visible change is that the fragment is marked
        // initialized.
        assertTrue(fragment.initialized)
    }
}
