package app.ui.main

import android.os.Looper
import backend.VpnBackend
import com.dalmetra.MainActivity
import com.dalmetra.R
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** Starts the app against the stand-in back end until the main screen shows its server. */
object MainScreenRun {
    val backend: VpnBackend by lazy { VpnBackend.start(0) }

    fun start(adUnitId: String = ""): ActivityController<MainActivity> {
        val config = File("target/ui-test/remote-config.json")
        config.parentFile.mkdirs()
        config.writeText(JSONObject(mapOf(
            "RETROFIT_AUTH_TOKEN" to "test-token", "RETROFIT_BASE_URL" to backend.baseUrl(),
            "YOU_CAN_VPN_SUPPORT" to backend.baseUrl() + "support", "FLAG_CDN_BASE_URL" to backend.baseUrl(),
            "REWARDED_AD" to adUnitId, "YANDEX_AD_ID" to ""
        )).toString())
        System.setProperty(ConfigFetchHandler.BACKEND_FILE_PROPERTY, config.path)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil {
            val main = controller.get().supportFragmentManager.findFragmentById(R.id.container) as? MainFragment
            main?.view != null && main.binding.serverWarningView.text == "France"
        }
        return controller
    }

    /** Runs the main looper a frame at a time, letting the app's other threads work, until the condition holds. */
    fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "the condition did not hold within 20 s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }
}
