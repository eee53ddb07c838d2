/*
 * Handles a status response for the current session. When the response is a status, it saves the
 * Status and its country of origin, loads CONNECTED or DISCONNECTED into the main fragment view
 * model, sends a push registration for the stored FCM token and last user id, hides the service
 * overlay and navigates. Any other response is only logged. SessionStatusAction attaches this
 * handler to a ResultObserver.
 */
package app.main

import app.core.hide
import com.dalmetra.data.room.entity.ConnectionState
import app.core.AppUtils
import app.core.coroutines.ResultObserver
import app.navigation.NavigationAction
import requests.PushRequest
import app.response.Status
import app.response.YouCanResponse
import app.storage.saveStatus
import com.dalmetra.MainActivity
import com.dalmetra.core.App

/**
 * Observe status
 */
class MainStatusHandler(private val activity: MainActivity) :
    (YouCanResponse<*>) -> Unit {

    override fun invoke(response: YouCanResponse<*>) {
        if (response.isStatus) {
            // The cast assumes that isStatus means data holds a Status. A payload of any other
            // type throws ClassCastException here.
            val status = response.data as Status
            AppUtils.log("MainActivity: status response $status")


            saveStatus(
                activity.dataStore,
                status,
            )
            activity.dataStore.setCountryOrigin(status.countryOrigin)

            if ((response.data as Status).isConnected) {

                activity.mainFragmentViewModel.load(ConnectionState.CONNECTED)

            } else {

                activity.mainFragmentViewModel.load(ConnectionState.DISCONNECTED)
                // A disconnected session also stops the provisioned VPN profile.
                App.instance.getVpnManager().stopProvisionedVpnProfile()

            }

            val activity = activity
            val appPreferences = activity.dataStore
            val tokenId = appPreferences.getFcmToken()
            val userId = activity.dataStore.getLastUserId()

            val pushStatus = activity.activityViewModel.pushStatus(
                PushRequest(
                    userId,
                    tokenId
                )
            )
            // The block is empty, so only ResultObserver itself handles the push result.
            pushStatus.observe(activity, ResultObserver(activity) { })


            // stop the service view animation
            activity.binding?.serviceIcon?.animation?.cancel()
            activity.binding?.serviceContainer?.hide()

            // Navigation comes last, after the status is saved and the overlay is hidden.
            activity.activityViewModel.navigate(NavigationAction(null))

        } else {
            // An error response saves nothing, changes no UI and does not navigate.
            AppUtils.log("MainActivity: status response ${response.error}")
        }

    }

    /** AppUtils' log, in the form this class calls it. */
    private fun AppUtils.log(message: String) = with(AppUtils) { this@MainStatusHandler.log(message) }
}
