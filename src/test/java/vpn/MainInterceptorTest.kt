/*
 * Sends real OkHttp calls through MainInterceptor to the local back end. A network interceptor
 * records the request that actually went out, so each test can check the rewritten address, the
 * headers and the token, which come from preferences set before each call.
 */
package vpn

import app.settings.AppPreferences
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import testing.StartRun

@RunWith(RobolectricTestRunner::class)
class MainInterceptorTest {

    private val backend = StartRun.backend

    /**
     * Grows across calls within a test, so the last test reads sent.last() after its second call.
     */
    private val sent = mutableListOf<Request>()

    /** Sends the request through MainInterceptor; [sent] records what reached the network. */
    private fun send(token: String, request: Request.Builder): Int {
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        StartRun.useBackend(prefs)
        prefs.token.setValue(prefs, token, AppPreferences.PROPERTIES[0])
        val client = OkHttpClient.Builder()
            .addInterceptor(MainInterceptor(prefs))
            .addNetworkInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }
            .build()
        return client.newCall(request.build()).execute().use { it.code }
    }

    @Test
    fun sendsToTheConfiguredServerWithItsHeadersAndToken() {
        // Another host name for this machine: the request is re-sent to the stored server.
        val url = backend.baseUrl().replace("localhost", "127.0.0.1") + "status?id=u1&sessionId=0"
        assertEquals(200, send("secret", Request.Builder().url(url).header("Pragma", "no-cache")))

        val rewritten = sent.single()
        assertEquals(backend.baseUrl() + "status?id=u1&sessionId=0", rewritten.url.toString())
        assertEquals("secret", rewritten.header("X-Kpbytes-Vpn-Token"))
        assertEquals("Android VPN 1.3.62", rewritten.header("User-Agent"))
        assertEquals("*/*", rewritten.header("Accept"))
        assertEquals("application/json", rewritten.header("Content-Type"))
        assertNull(rewritten.header("Pragma"))
    }

    @Test
    fun theLogShowsNoBodyOnlyItsSize() {
        val body = "{\"id\":\"u1\",\"psk\":\"secret\"}"
        // The body contains the word secret while the token is empty, so the log check shows the
        // body text is left out while its length, 26 bytes here, is logged.
        send("", Request.Builder().url(backend.baseUrl() + "push").post(body.toRequestBody()))
        val log = ShadowLog.getLogsForTag("MainInterceptor").joinToString { it.msg }
        assertTrue(log, log.contains("body:${body.length} bytes"))
        assertFalse(log, log.contains("secret"))
    }

    @Test
    fun tokenFallsBackToThePlaceholderAndCanBeLeftOut() {
        val url = backend.baseUrl() + "countries"
        assertEquals(200, send("", Request.Builder().url(url)))
        assertEquals("API_TOKEN_PLACEHOLDER", sent.last().header("X-Kpbytes-Vpn-Token"))

        // With isShouldAddToken set to false the token is left out, and the back end, which
        // requires one, answers 401.
        assertEquals(401, send("secret", Request.Builder().url(url).header("isShouldAddToken", "false")))
        assertNull(sent.last().header("X-Kpbytes-Vpn-Token"))
    }
}
