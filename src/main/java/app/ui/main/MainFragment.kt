/*
 * Runs the main VPN screen: it picks a server from the country list, shows it, and on connect asks
 * the backend for credentials and starts an IKEv2 VPN profile from them. Setting countries picks a
 * free server, and setting server may swap in the saved status's country before showing it, so the
 * two delegated properties drive each other. onViewCreated restores a list from the arguments or
 * from a pending pick and wires the buttons. Without billing, it also starts ad loading and a
 * timer. startConnection disables the buttons, sends the auth request for the current server,
 * stores the returned settings, then either asks for VPN consent or starts the provisioned
 * profile.
 */
package app.ui.main

import android.net.Ikev2VpnProfile
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import requests.AuthRequest
import app.storage.getStatus as getStatusPref
import app.core.AppUtils.log as d
import app.core.WindowInsetsHelper as InsetsListener
import app.response.AuthResponse
import app.vpnstatus.StateCallbackAdapter
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.dalmetra.R
import com.dalmetra.data.room.entity.ConnectionState
import com.dalmetra.domain.pojo.response.Countries
import com.dalmetra.domain.pojo.response.Server
import com.dalmetra.ui.main.MainFragmentViewModel
import kotlin.properties.Delegates

class MainFragment : HiltFragment() {
    val mainViewModel: MainFragmentViewModel by activityViewModels()
    /**
     * Assigning a list sets server to each free entry in order, so the last free one wins: with
     * servers A (free), B and C (free), server becomes A and then C, and each assignment runs the
     * server observer. With no free entry, the server is left as it was. Assigning null instead
     * fetches the list and assigns it again once a non-null result arrives.
     */
    var countries: Countries? by Delegates.observable(null) { _, _, new ->
        new?.let { r ->
            r.servers.forEach { country ->
                if (country.isFree) {
                    server = country
                }
            }
        } ?: observe(viewModel.countriesCoroutine()) { if (it != null) countries = it as Countries }
    }

    // Prefer the server saved in the status if the list contains it
    private var server: Server? by Delegates.observable(null) { _, _, new ->
        new?.let {
            getStatusPref(dataStore)?.let { status ->
                countries?.let { r ->
                    for (country in r.servers) {
                        // A saved status whose country matches an entry in the list becomes the
                        // server in place of the newly chosen one, on screen and for connecting.
                        if (country.id == status.country) {
                            // Example: the saved status names country 7 and the new server has id
                            // 3, so server is reassigned to entry 7. That assignment runs this
                            // observer again, the ids now match, and entry 7 is shown.
                            it.also { if (it.id != country.id) server = country else showServer(country)
                            }
                            // Leaving here keeps the newly chosen server from also being shown
                            // below.
                            return@observable
                        }
                    }
                }
                // Reached when no list is set or no entry matches the saved country, so the newly
                // chosen server is shown as it is.
                it.also { showServer(it) }
            } ?: it.also { showServer(it) }
        }
    }

    var currentStateUI: ConnectionState? by Delegates.observable(null) { _, old, new -> }


    override fun onResume() {
        super.onResume()
        with(mainViewModel) {
            // One observer at a time: the one from an earlier resume goes.
            items.removeObservers(viewLifecycleOwner)
            items.observe(viewLifecycleOwner, StateCallbackAdapter(this@MainFragment))
        }
    }

    override fun onViewCreated(view: View) {
        // A pick made while this view was gone comes back as its list, so no fetch replaces it.
        mainViewModel.countriesEvent.value?.let { arguments?.putParcelable("COUNTRIES", it.countries) }
        // With no arguments, countries is never assigned here and no list is fetched. A stored
        // list that is null starts the fetch through the countries observer.
        arguments?.let { arg ->
            countries = arg.getParcelable("COUNTRIES")
        }
        if (!dataStore.getBilling()) {
            d("Реклама: Google Mobile Ads SDK Version: " + MobileAds.getVersion())
            loadRewardedAd()
            // A second load is tried only if no ad is ready after the first call and no load is
            // still in progress.
            if (rewardedAd == null) {
                if (!adLoading) loadRewardedAd()
            }
            startTimer(10L)
            timerPaused = false
            timerFinished = false
        }
        with(binding) {
            with(screenButton) {
                setOnClickListener(ScreenNavigationClickListener(this@MainFragment))
            }
            with(serverWarningView) {
                setOnClickListener(ServerWarningClickListener(this@MainFragment))
            }
            with(openUrlView) {
                setOnClickListener(OpenUrlClickListener(this@MainFragment))
            }
            with(connectButton) {
                setOnClickListener(ConnectToggleClickListener(this@MainFragment))
            }
            // Subscribers see their plan and its end date, while other users get a navigation
            // click on this view instead.
            if (dataStore.getBilling()) {
                with(networkStateView) {
                    setSubscription(getString(R.string.active_subscribe))
                    setExpires(dataStore.getDeadLineDateBilling())
                }
            } else networkStateView.setOnClickListener(ConnectNavigationClickListener(this@MainFragment))

            // A pick on the server choice screen: this screen takes the picked server.
            mainViewModel.countriesEvent.observe(viewLifecycleOwner) { event ->
                event.countries.servers.firstOrNull { it.isSelected }?.let { server = it }
            }

            ViewCompat.setOnApplyWindowInsetsListener(cardView, InsetsListener())
            Handler(Looper.getMainLooper()).postDelayed({
            }, 5000)
        }
    }

    /**
     * Stops the connect button and the server view from taking taps; enableButtons sets exactly
     * these two flags back.
     */
    fun disableButtons() {
        with(binding) {
            with(connectButton) {
                isClickable = false
                isFocusable = false
            }
            with(serverWarningView) {
                isClickable = false
                isFocusable = false
            }
        }
    }

    fun startConnection() {
        rewardOk = false

        val profileName = dataStore.getLastUserId().ifEmpty { "" }

        mainViewModel.load(ConnectionState.CONNECTING)
        disableButtons()

        // With no server set, no request is sent, and the connecting state and disabled buttons
        // set above stay as they are.
        server?.let { s ->
            observe(
                viewModel.authCoroutine(
                    AuthRequest(
                        profileName,
                        "android",
                        if (dataStore.getBilling()) "subscriber" else "free",
                        s.id,
                        "1.3.62"
                    )
                )
            , ErrorResponseCallback(ProvisionVpnProfileCallback { it?.let { auth ->
                val conf = VpnProfile(auth.server, auth.psk, profileName)
                // The whole configuration is saved as JSON, and the server address and key are
                // also stored on their own below.
                dataStore.setVpnConfig(Gson().toJson(conf))
                // The pre-shared key is passed as its UTF-8 bytes, the MTU is capped at 1300, and
                // the network is marked as unmetered.
                val builder = Ikev2VpnProfile.Builder(conf.serverAddress, conf.profileId).setAuthPsk(conf.preSharedKey.toByteArray()).setMaxMtu(1300).setMetered(false)
                vpnProfile = builder.build()
                dataStore.setLastServerSelectedForConnectToVPN(conf.serverAddress)
                dataStore.setPsk(conf.preSharedKey)

                // Ask for VPN consent when needed, otherwise start the provisioned profile
                val i = vpnManager.provisionVpnProfile(vpnProfile!!)
                // The consent screen's answer comes back to onActivityResult under request code
                // 15.
                i?.let { startActivityForResult(i, 15) } ?: vpnManager.startProvisionedVpnProfile()
            }
            }, this))
        }
    }

    fun enableButtons() {
        with(binding) {
            with(connectButton) {
                isClickable = true
                isFocusable = true
            }
            with(serverWarningView) {
                isClickable = true
                isFocusable = true
            }
        }
    }

    /** Shows the server on the card: its name and its flag. */
    fun showServer(server: Server) {
        binding.serverWarningView.text = server.name
        loadServerImage(server)
    }

    /** The session's duration arrived: store the disconnect time and start the countdown. */
    fun onDurationResult(response: Any?) {
        ExpiryLambda(this).invoke(response)
    }

    /** Sets up and starts the VPN profile from the connect answer; a failed answer gives null. */
    class ProvisionVpnProfileCallback(block: (AuthResponse?) -> Unit) : (AuthResponse?) -> Unit by block

    companion object {
        @JvmStatic
        fun requestConnectionData(fragment: MainFragment, callback: (Any?) -> Unit) {
            // An empty stored session id is sent as "0".
            val sessionId = fragment.dataStore.getSessionId().ifEmpty { "0" }
            fragment.observe(fragment.viewModel.statusCoroutine(fragment.profileName, sessionId)) { def ->
                def?.let {
                    // A null status result never reaches the callback.
                    ConnectStateLambda(fragment, callback)(it) }
            }
        }
    }
}
