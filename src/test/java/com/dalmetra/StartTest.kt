/*
 * Covers the app start and the remote config fetch it relies on. The first test starts to the main
 * screen and checks the hidden service container, the notification permission request, the saved
 * status, the registered push token, and that fetched values and XML defaults were stored. The
 * other two tests drive Firebase Remote Config's fetch handler directly. fetch chains
 * ThrottleCheckContinuation after the task that holds the fetched values, and finished waits for
 * any task and returns its result or null. A failed fetch keeps the defaults and records status 1,
 * and a second fetch inside the interval is served from local storage.
 */
package com.dalmetra

import android.Manifest
import android.view.View
import app.fetch.ConfigContainer
import app.fetch.RemoteConfigFetcher
import app.fetch.ThrottleCheckContinuation
import app.settings.AppPreferences
import app.storage.getStatus
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartRun
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun closeTheApp() = StartRun.closeTheApp()

    @Test
    fun theStartReachesTheMainScreenWithTheStatusSavedAndThePushTokenRegistered() {
        val activity = StartRun.startToMainScreen(StartRun.AD_UNIT)
        val prefs = activity.dataStore
        // The token is registered asynchronously, so the wait for the back end's record comes
        // before the assertions.
        StartRun.runUntil { StartRun.backend.pushToken(prefs.getLastUserId()) != null }

        assertEquals(View.INVISIBLE, activity.binding!!.serviceContainer.visibility)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertNotNull(getStatus(prefs))
        assertEquals(prefs.getFcmToken(), StartRun.backend.pushToken(prefs.getLastUserId()))
        // The fetched values landed in the six preferences.
        assertEquals(StartRun.remoteValues(StartRun.AD_UNIT).values.toList(), listOf(prefs.getToken(), prefs.getServer(),
            prefs.getSupport(), prefs.getFlag(), prefs.getRewarddAd(), prefs.yandexAdId.getValue(prefs, AppPreferences.PROPERTIES[5])))
        // The XML defaults were stored beside them.
        val defaults = RemoteConfigFetcher.awaitTask(FirebaseRemoteConfig.getInstance().configStore.getFetchTask(), TimeUnit.SECONDS)
        // The config store's fetch task holds the stored defaults, read back as a ConfigContainer.
        assertEquals("https://api.example/", (defaults as ConfigContainer).configs.getString("RETROFIT_BASE_URL"))
    }

    /** The throttle check as the start chains it, on the fetched values' task; null when the fetch fails. */
    private fun fetch(): ConfigFetchHandler.FetchResponse? {
        val handler = FirebaseRemoteConfig.getInstance().configFetchHandler
        @Suppress("UNCHECKED_CAST")
        val check = ThrottleCheckContinuation(handler, 3600) as Continuation<ConfigContainer, Task<Any>>
        val task = handler.fetchTaskManager.getFetchTask().continueWithTask(handler.executor, check)
        // A failed task gives null, so a failed fetch shows up as a null response.
        return finished(task) as ConfigFetchHandler.FetchResponse?
    }

    /** The task's result once it is done (its steps run on the main looper too), or null when it failed. */
    private fun finished(task: Task<*>): Any? {
        StartRun.runUntil { task.isComplete }
        return if (task.isSuccessful) task.result else null
    }

    private fun lastFetchStatus() =
        FirebaseRemoteConfig.getInstance().configFetchHandler.metadataClient.sharedPreferences.getInt("last_fetch_status", 0)

    @Test
    fun aFailedFetchKeepsTheDefaultsAndRecordsItsStatus() {
        // With the backend property cleared, the fetch below fails.
        System.clearProperty(ConfigFetchHandler.BACKEND_FILE_PROPERTY)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val defaults = JSONObject().put("RETROFIT_BASE_URL", "https://api.example/")
        // The defaults are written to the config store first, so the failed fetch has stored
        // values to keep.
        finished(remoteConfig.configStore.fetch(ConfigContainer(defaults, ConfigContainer.DEFAULT_DATE, JSONArray(), JSONObject())))

        assertEquals(null, fetch())
        assertEquals(1, lastFetchStatus())
        // activate gives false because nothing new was fetched, and the stored default is still
        // served.
        assertEquals(false, finished(remoteConfig.activate()))
        assertEquals("https://api.example/", remoteConfig.getValue("RETROFIT_BASE_URL").asString())
    }

    @Test
    fun aSecondFetchWithinTheIntervalIsAnsweredLocally() {
        StartRun.pointRemoteConfigAtBackend()
        // The first fetch reaches the back end and records status -1.
        assertEquals(ConfigFetchHandler.FetchResponse.BACKEND_UPDATES_FETCHED, fetch()!!.status)
        assertEquals(-1, lastFetchStatus())

        // The changed token is never seen: within the interval the handler answers from local
        // storage, so activation still serves run-token.
        StartRun.pointRemoteConfigAtBackend(StartRun.remoteValues() + ("RETROFIT_AUTH_TOKEN" to "changed"))
        assertEquals(ConfigFetchHandler.FetchResponse.LOCAL_STORAGE_USED, fetch()!!.status)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        assertEquals(true, finished(remoteConfig.activate()))
        assertEquals("run-token", remoteConfig.getValue("RETROFIT_AUTH_TOKEN").asString())
    }
}
