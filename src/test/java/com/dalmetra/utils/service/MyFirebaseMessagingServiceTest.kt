/*
 * Drives the messaging service directly with push data and checks what each kind of message leaves
 * behind: a notification, the stored session id, the VPN profile state, a connection-history row,
 * or a token registered with the back end. Notifications are read back from the shadow
 * NotificationManager.
 */
package com.dalmetra.utils.service

import android.app.Notification
import android.app.NotificationManager
import android.net.VpnManager
import android.net.VpnProfileState
import com.dalmetra.MainActivity
import com.dalmetra.core.App
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartRun
import testing.await

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
    private val prefs get() = service.dataStore
    private val notifications get() = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Builds a message holding only the given data pairs, so each test sets just the keys it
     * needs, such as notifyTitle or isDisconnected.
     */
    private fun deliver(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("device").setData(mapOf(*data)).build())

    @Test
    fun titleAndBodyShowANotificationThatOpensMainActivity() {
        deliver("notifyTitle" to "Offer", "notifyBody" to "Half price")

        val notification = notifications.single()
        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Half price", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aDisconnectPushForThisSessionStopsTheVpnWritesTheRowNotifiesAndEndsTheSession() {
        prefs.setSessionId("7")
        val vpn = service.getSystemService(VpnManager::class.java)!!
        // The profile is started first so the disconnect push has a running VPN to stop, which the
        // state check below then shows.
        vpn.startProvisionedVpnProfile()

        // Taken before delivery, so the history row the push writes must have a lastUpdated at or
        // after it; rows left by earlier tests don't match.
        val sent = System.currentTimeMillis()
        deliver("isDisconnected" to "true", "sessionId" to "7")

        assertEquals(VpnProfileState.STATE_DISCONNECTED, vpn.provisionedVpnProfileState!!.state)
        assertEquals("Your session has been completed", notifications.single().extras.getString(Notification.EXTRA_TEXT))
        assertEquals("-1", prefs.getSessionId())
        App.instance.mDaoConnection.getConnections().await { rows -> rows.any { it.state == "disconnected" && it.lastUpdated.toLong() >= sent } }
    }

    @Test
    fun aDisconnectPushForAnotherSessionChangesNothing() {
        prefs.setSessionId("7")

        // Only the session id differs from the test above; because it doesn't match, no
        // notification is posted and the stored id is kept.
        deliver("isDisconnected" to "true", "sessionId" to "8")

        assertTrue(notifications.isEmpty())
        assertEquals("7", prefs.getSessionId())
    }

    @Test
    fun aSessionPushStoresTheSessionId() {
        deliver("sessionId" to "9")

        assertEquals("9", prefs.getSessionId())
    }

    @Test
    fun aNewTokenIsRegisteredWithTheBackEnd() {
        StartRun.useBackend(prefs)
        prefs.setLastUserId("push-user")

        service.onNewToken("new-token")

        // Registration goes over HTTPS on other threads, so the test polls until the back end
        // holds the new token for the last user id, failing after 20 s.
        StartRun.runUntil { StartRun.backend.pushToken("push-user") == "new-token" }
    }
}
