package repository

import app.response.AuthResponse
import app.response.DurationResponse
import app.response.Status
import app.response.YouCanResponse
import app.settings.AppPreferences
import backend.VpnBackend
import com.dalmetra.core.ActivityViewModel
import com.dalmetra.domain.pojo.response.Countries
import com.dalmetra.ui.test.TestFragmentViewModel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requests.AuthRequest
import requests.DisconnectRequest
import requests.PushRequest
import result.ApiLoading
import result.ApiResult
import result.ApiSuccess
import testing.await
import ui.test.coroutines.DurationCoroutine
import usecase.MainUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The back-end jobs through the app's view models, repository and interceptor. */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {

    companion object {
        lateinit var backend: VpnBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = VpnBackend.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private lateinit var activityModel: ActivityViewModel
    private lateinit var testModel: TestFragmentViewModel
    private var user = "user-${System.nanoTime()}"

    @Before
    fun pointAtBackend() {
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.server.setValue(prefs, backend.baseUrl(), AppPreferences.PROPERTIES[1])
        prefs.token.setValue(prefs, "test-token", AppPreferences.PROPERTIES[0])
        val useCase = MainUseCase(Repository(prefs))
        activityModel = ActivityViewModel(useCase)
        testModel = TestFragmentViewModel(useCase)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<out ApiResult?>.response(): YouCanResponse<T> =
        (await { it !is ApiLoading } as ApiSuccess).data as YouCanResponse<T>

    private fun connect(server: String = "de", user: String = "free"): YouCanResponse<AuthResponse> =
        testModel.authCoroutine(AuthRequest(this.user, "android", user, server, "1.3.62")).response()

    @Test
    fun connectStartsASessionThatTheStatusReports() {
        val auth = connect()
        assertTrue(auth.isStatus)
        assertEquals("de.vpn.localhost", auth.data.server)

        val status = activityModel.statusSession(user, "0").response<Status>().data
        assertTrue(status.isConnected)
        assertEquals("de", status.country)
        assertTrue(testModel.statusCoroutine(user, status.sessionId).response<Status>().data.isConnected)
    }

    @Test
    fun durationGivesTheFreeTimeLeft() {
        connect()
        val result = MutableLiveData<ApiResult>()
        testModel.launch(block = DurationCoroutine(result, testModel, "free", "millisecond", user))
        val duration = result.response<DurationResponse>().data
        assertEquals(1_800_000L, duration.duration)
        assertTrue(duration.timeLeft.toLong() in 1..1_800_000L)
    }

    @Test
    fun disconnectEndsTheSessionOnce() {
        val host = connect().data.server
        val ended = testModel.disconnect(DisconnectRequest(user, host)).response<Status>()
        assertTrue(ended.isStatus)
        assertFalse(ended.data.isConnected)
        assertFalse(activityModel.statusSession(user, "-1").response<Status>().data.isConnected)

        val again = testModel.disconnect(DisconnectRequest(user, host)).response<Status>()
        assertFalse(again.isStatus)
        assertEquals("No session", again.error.title)
    }

    @Test
    fun countriesListTheServers() {
        val countries = (testModel.countriesCoroutine().await { it !is ApiLoading } as ApiSuccess).data as Countries
        assertEquals(listOf("de", "fr", "us", "jp"), countries.servers.map { it.id })
        assertEquals(listOf(true, true, false, false), countries.servers.map { it.isFree })
    }

    @Test
    fun pushRegistersTheToken() {
        assertTrue(activityModel.pushStatus(PushRequest(user, "fcm-token")).response<String>().isStatus)
        assertEquals("fcm-token", backend.pushToken(user))
    }

    @Test
    fun premiumServersAreRefusedToFreeUsers() {
        val refused = connect("us")
        assertFalse(refused.isStatus)
        assertEquals("Premium server", refused.error.title)
        assertTrue(connect("us", "subscriber").isStatus)
    }
}
