/*
 * Helpers that bring the app up under Robolectric against the local HTTPS back end. They write
 * remote-config values naming the back end, point the server preference at it, clear the
 * connection history, start MainActivity and drive the main looper until a condition holds.
 * pauseAndResume needs the activity kept in started by startToMainScreen or restart, and
 * closeTheApp clears it. runUntil underlies all of these and the LiveData await; it also starts
 * the services the app requested.
 */
package testing

import android.app.Service
import android.os.Looper
import androidx.lifecycle.LiveData
import app.settings.AppPreferences
import app.ui.main.MainFragment
import backend.VpnBackend
import com.dalmetra.MainActivity
import com.dalmetra.R
import com.dalmetra.core.App
import com.dalmetra.data.room.AppDB
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** What a start needs from its host: the stand-in back end and the remote config pointed at it. */
object StartRun {
    /**
     * Created on first use and shared by every test in the JVM, so users, sessions and push tokens
     * carry over between tests; port 0 lets the system pick a free port.
     */
    val backend: VpnBackend by lazy { VpnBackend.start(0) }

    const val AD_UNIT = "ca-app-pub-0000000000000000/0000000000"

    /** The remote config's six values as the back end's fetch serves them; with no ad unit no rewarded ad loads. */
    fun remoteValues(adUnitId: String = "") = mapOf(
        "RETROFIT_AUTH_TOKEN" to "run-token",
        "RETROFIT_BASE_URL" to backend.baseUrl(),
        "YOU_CAN_VPN_SUPPORT" to backend.baseUrl() + "support",
        "FLAG_CDN_BASE_URL" to backend.baseUrl().trimEnd('/'),
        "REWARDED_AD" to adUnitId,
        "YANDEX_AD_ID" to "R-M-000000-0"
    )

    /** Writes the values to the file the remote-config setting names. */
    fun pointRemoteConfigAtBackend(values: Map<String, String> = remoteValues()) {
        val file = File("target/run/remote-config.json")
        file.parentFile.mkdirs()
        file.writeText(JSONObject(values).toString())
        // The absolute path goes into the property, so whoever reads it does not depend on the
        // working directory the relative path above was resolved against.
        System.setProperty(ConfigFetchHandler.BACKEND_FILE_PROPERTY, file.absolutePath)
    }

    /** Points the app's server setting at the back end. */
    fun useBackend(prefs: AppPreferences) = prefs.server.setValue(prefs, backend.baseUrl(), AppPreferences.PROPERTIES[1])

    /** Empties the connection history, which AppDB's one instance keeps from test to test. */
    fun clearConnectionHistory() = onDatabaseThread { AppDB.getInstance(App.instance).clearAllTables() }

    private var started: ActivityController<MainActivity>? = null

    /**
     * Starts MainActivity as the launcher does, with no connection history from another test, and
     * runs until the main screen shows the back end's last free server.
     */
    fun startToMainScreen(adUnitId: String = ""): MainActivity {
        pointRemoteConfigAtBackend(remoteValues(adUnitId))
        clearConnectionHistory()
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = started!!.get()
        runUntil {
            val main = activity.supportFragmentManager.findFragmentById(R.id.container) as? MainFragment
            // Waits for the fragment's view and for the back end's server list to reach it; the
            // as? cast covers the passes before MainFragment is in the container.
            main?.view != null && main.binding.serverWarningView.text == "France"
        }
        return activity
    }

    /** Closes the app and starts it again as the launcher does, keeping what it stored, until its main screen shows. */
    fun restart(): MainActivity {
        closeTheApp()
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { (started!!.get().supportFragmentManager.findFragmentById(R.id.container) as? MainFragment)?.view != null }
        return started!!.get()
    }

    /** Pauses the started app and resumes it, as leaving it for a moment does. */
    fun pauseAndResume() = started!!.pause().resume()

    /** Closes the started app, so that none of its screens acts on the shared state of the next test. */
    fun closeTheApp() {
        started?.pause()?.stop()?.destroy()
        started = null
    }

    /**
     * Runs the main looper a frame at a time, giving the app's other threads time and starting the
     * services the app asks for as the host does, until the condition holds (20 s at most).
     */
    fun runUntil(condition: () -> Boolean) {
        // The deadline is in wall-clock time, because idling advances only Robolectric's clock
        // while the back end and the app's threads run in real time.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "the condition did not hold within 20 s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Each service start the app asked for is created, given one start command and
            // destroyed in the same pass, so no service stays running between passes.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.forEach { intent ->
                @Suppress("UNCHECKED_CAST")
                val service = Class.forName(intent.component!!.className) as Class<Service>
                Robolectric.buildService(service, intent).create().startCommand(0, 1).destroy()
            }
            // Real time for work on other threads, such as HTTP calls, to progress before the
            // condition is checked again.
            Thread.sleep(10)
        }
    }
}

/** Room refuses the main thread, as the app's callers know. */
fun <T> onDatabaseThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Runs the main looper until the LiveData holds a value that passes the check. */
fun <T> LiveData<T>.await(check: (T) -> Boolean = { true }): T {
    // An observer makes the LiveData active, which LiveData that loads only while observed, as
    // Room's does, needs before it gets a value; this observer is never removed.
    observeForever { }
    StartRun.runUntil { value?.let(check) == true }
    return value!!
}
