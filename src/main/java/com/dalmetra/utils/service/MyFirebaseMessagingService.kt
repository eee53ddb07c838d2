/*
 * Receives Firebase Cloud Messaging pushes. Each incoming data map becomes a PushMessage whose
 * type depends on which keys are present, and that type picks one of four branches. A SHOW push
 * posts a notification. A DISCONNECT push stops the VPN profile and notifies the user when its
 * session id targets this device. A SESSION push stores its session id, so the stored id is state
 * shared between branches: SESSION writes it, DISCONNECT reads it, and a finished disconnect
 * resets it to "-1". New tokens are registered through MainUseCase on a background coroutine.
 */
package com.dalmetra.utils.service

import android.app.PendingIntent
import android.content.Intent
import android.net.VpnManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.messaging.CloseConnectCoroutine
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalmetra.MainActivity
import com.dalmetra.R
import app.core.AppUtils
import app.core.AppUtils.log as logDebug
import app.core.AppUtils.log as logLines
import app.messaging.MessagingServiceInjector
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.settings.AppPreferences
import data.PushType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.PushMessage
import requests.PushRequest
import usecase.MainUseCase
import javax.inject.Inject

@AndroidEntryPoint
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Holds the session id that DISCONNECT pushes are matched against, and the last user id sent
     * with token registration.
     */
    @Inject
    lateinit var dataStore: AppPreferences

    /**
     * Used only by onNewToken to register the token.
     */
    @Inject
    lateinit var mainUseCase: MainUseCase

    override fun onCreate() {
        // Injected before anything else runs, as the generated base class of an entry point does.
        (ServiceComponentManager(this).generatedComponent() as MessagingServiceInjector)
            .injectMyFirebaseMessagingService(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logMessage("onMessageReceived ${remoteMessage.data}")

        val pushMessage = pushMessage(
                remoteMessage.data
        )
        // Types without a matching label fall back to UNKNOWN
        when (PushType.values().firstOrNull { it.label == pushMessage.type } ?: PushType.UNKNOWN) {

            PushType.SHOW -> {
                showNotification(
                        pushMessage = pushMessage
                )
            }

            PushType.DISCONNECT -> {
                when {
                    // A disconnect push without a session id is only logged and never disconnects.
                    pushMessage.sessionId != null -> {
                        // The local function lets the "0" branch and the own-session branch share
                        // one call.
                        fun disconnect() {
                            disconnectVpn(
                                    pushMessage
                            )
                        }
                        when {
                            // "0" disconnects whatever session id is stored.
                            pushMessage.sessionId == "0" -> disconnect()
                            // If the stored id is "7", a push with sessionId "7" disconnects and a
                            // push with "8" is only logged. After a disconnect the stored id is
                            // "-1", so repeating "7" no longer matches.
                            pushMessage.sessionId.toString() == dataStore.getSessionId() ->
                                disconnect() // Current device
                            else ->
                                logLines(
                                        "isDisconn... = ${pushMessage.isDisconnected}",
                                        "id ${pushMessage.sessionId}"
                                )
                        }
                    }
                    else -> logLines(
                            "isDisconn... = ${pushMessage.isDisconnected}",
                            "id = null"
                    )
                }
            }

            PushType.SESSION -> {
                // The session id is non-null here, because pushMessage only labels a message
                // "session" when sessionId is present.
                dataStore.setSessionId(
                        pushMessage.sessionId
                )
                remoteMessage.data.map { it.value }
            }

            PushType.UNKNOWN -> remoteMessage.data.map { it.key }

        }
    }

    // Builds the push model from the message data; the type follows from which keys are present
    private fun pushMessage(data: Map<String, String>): PushMessage {
        // Only the exact string "true" gives true. "false" or any other value gives false, and a
        // missing key gives null.
        val isDisconnected = data.entries.firstOrNull { it.key == "isDisconnected" }?.value?.let { it == "true" }
        val sessionId = data.entries.firstOrNull { it.key == "sessionId" }?.value
        val title = data.entries.firstOrNull { it.key == "notifyTitle" }?.value
        val body = data.entries.firstOrNull { it.key == "notifyBody" }?.value
        // The order of the checks matters. Title plus body wins even when isDisconnected is
        // present. {sessionId="5"} gives "session", {isDisconnected="false", sessionId="5"} gives
        // "disconnect", and {} gives "unknown".
        val type = when {
            title != null && body != null -> "show"
            isDisconnected == null && sessionId != null -> "session"
            isDisconnected != null -> "disconnect"
            else -> "unknown"
        }
        return PushMessage(type, title, body, sessionId, isDisconnected)
    }

    fun disconnectVpn(pushMessage: PushMessage) {
        (getSystemService(VPN_MANAGEMENT_SERVICE) as VpnManager)
                .stopProvisionedVpnProfile()

        // The scope is created here and not stored, so the close work runs apart from the service
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            CloseConnectCoroutine().invoke(this)
        }

        // The copy keeps sessionId and isDisconnected, so they are passed as intent extras. The
        // null title makes showNotification use its default title.
        showNotification(
                pushMessage = pushMessage.copy(
                        type = "disconnect",
                        title = null,
                        body = "Your session has been completed"
                )
        )

        // Resetting to "-1" stops later pushes that carry the old id from matching this device
        // again.
        dataStore.setSessionId(
                "-1"
        )
    }

    override fun onNewToken(token: String) {
        logMessage(
                "onNewToken = $token"
        )

        CoroutineScope(Dispatchers.IO).launch {

            // Runs on the IO dispatcher, so the network call stays off the main thread.
            val response = mainUseCase.register(
                    PushRequest(
                            dataStore.getLastUserId().ifEmpty { "" },
                            token
                    )
            )

            logMessage(
                    when {
                        response.isStatus -> "The FCM Token was registered  ${response.data}"
                        else -> "The FCM token was not registered, errorCode = ${response.error}"
                    }
            )

            // Cancels the ad hoc scope once its one result is logged. It is the last step, so
            // nothing is cut short.
            cancel()
        }
    }

    fun logMessage(message: String) {
        logDebug("MyFirebaseMessagingService::PUSH::  $message")
    }

    fun showNotification(pushMessage: PushMessage) {
        val intent = Intent(this, MainActivity::class.java).apply {
            // If MainActivity is already on top, it is reused and receives this intent instead of
            // a new instance being stacked.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Only non-null fields become extras, so the activity must allow either key to be absent.
        Bundle()
                .apply {
                    pushMessage.isDisconnected?.let { isDisconnected ->
                        putBoolean(
                                "isDisconnected",
                                isDisconnected
                        )
                    }
                }
                .apply {
                    pushMessage.sessionId?.let { sessionId ->
                        putString(
                                "sessionId",
                                sessionId
                        )
                    }
                }.let {
                    intent.putExtras(it)
                }

        // A fixed request code with FLAG_UPDATE_CURRENT makes each new notification overwrite the
        // extras of the previous pending intent. FLAG_ONE_SHOT lets it be used only once.
        val notifyID = 111

        val pendingIntent = PendingIntent.getActivity(
                this,
                notifyID,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager = AppUtils.createNotificationChannel(this)

        val notification = NotificationCompat.Builder(
                applicationContext,
                "1232"
        ).apply {
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.mipmap.ic_launcher_round)
            setTicker("DalmeTra")
            setPriority(NotificationCompat.PRIORITY_MAX)
            // The defaults cover pushes without a title or body, such as the disconnect notice,
            // whose title is null.
            setContentTitle(pushMessage.title ?: "Youcan VPN")
            setContentText(pushMessage.body ?: "Empty message...")
            setContentIntent(pendingIntent)
        }.build()

        // The fixed id 2 makes each new notification replace any earlier one still shown.
        notificationManager.notify(
                2,
                notification
        )
    }
}
