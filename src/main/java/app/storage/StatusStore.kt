/*
 * Stores and reads session data through AppPreferences as Gson JSON strings. saveStatus writes the
 * vpnStatus text. getStatus and getVpnProfile parse the stored text on every call, and return null
 * when it is an empty string. Malformed stored JSON is not caught, so Gson's JsonSyntaxException
 * reaches the caller.
 */
@file:JvmName("StatusStore")

package app.storage

import app.response.Status
import app.settings.AppPreferences
import app.ui.main.VpnProfile
import com.google.gson.Gson

/**
 * The last session status from the back end, kept as JSON in the vpnStatus preference.
 */
fun saveStatus(preferences: AppPreferences, status: Status) {
    // Builds a new Gson per call and overwrites any earlier status.
    preferences.setVpnStatus(Gson().toJson(status))
}

/** The stored status, or null before the first one is saved. */
fun getStatus(preferences: AppPreferences): Status? =
    preferences.getVpnStatus().takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, Status::class.java) }

/** The VPN profile of the last connection, kept as JSON in the vpnConfig preference, or null. */
fun getVpnProfile(preferences: AppPreferences): VpnProfile? =
    preferences.getVpnConfig().takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, VpnProfile::class.java) }
