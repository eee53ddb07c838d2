package com.dalmetra

import android.os.Looper
import backend.VpnBackend
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** What a start needs from its host: the stand-in back end and the remote config pointed at it. */
object StartRun {
    val backend: VpnBackend by lazy { VpnBackend.start(0) }

    /** The remote config's six values as the back end's fetch serves them. */
    val remoteValues by lazy {
        mapOf(
            "RETROFIT_AUTH_TOKEN" to "run-token",
            "RETROFIT_BASE_URL" to backend.baseUrl(),
            "YOU_CAN_VPN_SUPPORT" to backend.baseUrl() + "support",
            "FLAG_CDN_BASE_URL" to backend.baseUrl().trimEnd('/'),
            "REWARDED_AD" to "ca-app-pub-0000000000000000/0000000000",
            "YANDEX_AD_ID" to "R-M-000000-0"
        )
    }

    /** Writes the values to the file the remote-config setting names. */
    fun pointRemoteConfigAtBackend(values: Map<String, String> = remoteValues) {
        val file = File("target/run/remote-config.json")
        file.parentFile.mkdirs()
        file.writeText(JSONObject(values).toString())
        System.setProperty(ConfigFetchHandler.BACKEND_FILE_PROPERTY, file.absolutePath)
    }

    /** Starts MainActivity as the launcher does; frames are drawn as the clock moves, so the loading animation ends. */
    fun startMainActivity(): MainActivity {
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper a frame at a time, giving the app's other threads time, until the condition holds. */
    fun runUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "the condition did not hold within $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }
}
