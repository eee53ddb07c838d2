/*
 * Sets up an IKEv2 VPN profile when the fragment is created, runs a reward countdown, loads a
 * rewarded ad behind a preloader, and loads a server image. The countdown fields are shared state:
 * startTimer writes secondsLeft and countdownTimer, and onPause cancels the timer and sets
 * timerPaused. onResume restarts from secondsLeft only after startTimer has run at least once.
 * When a countdown ends it sets rewardOk and timerFinished, and the latter blocks any later
 * restart through onResume.
 */
package app.ui.main

import android.net.Ikev2VpnProfile
import android.net.VpnManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.dalmetra.core.App
import com.dalmetra.databinding.FragmentMainBinding
import com.dalmetra.ui.test.TestFragmentViewModel
import app.core.AppUtils
import app.core.hide
import app.core.loadUrl
import app.core.visible
import app.core.coroutines.BaseBindingFragment
import com.dalmetra.domain.pojo.response.Server
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class TestFragment :
    BaseBindingFragment<FragmentMainBinding>(FragmentMainBinding::inflate) {

    val viewModel: TestFragmentViewModel by viewModels()

    /**
     * Null until a load succeeds. loadRewardedAd skips loading while this holds an ad, and a
     * failed load sets it back to null.
     */
    @JvmField
    var rewardedAd: RewardedAd? = null

    var rewardOk: Boolean by RewardOkProperty(false)

    var adLoading = false

    /**
     * Null before any load result, false after a failure, and true only when an ad arrives while
     * the preloader is still visible.
     */
    @JvmField
    var adLoaded: Boolean? = null

    /**
     * Remaining whole seconds as computed in onTick, and the value onResume restarts from.
     */
    var secondsLeft = 0L

    var timerPaused = false

    /**
     * Set only in onFinish and never reset in this class, so once a countdown ends, onResume no
     * longer restarts one.
     */
    var timerFinished = false

    var countdownTimer: CountDownTimer? = null


    lateinit var vpnManager: VpnManager
    lateinit var vpnProfile: Ikev2VpnProfile
    lateinit var profileName: String

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        profileName = dataStore.getLastUserId().ifEmpty {
            ""
        }

        vpnManager = App.instance.getVpnManager()

        val profile = VpnProfile(
            dataStore.getSupport().takeIf { it.isNotEmpty() }.orEmpty(),
            "123",
            "111"
        )

        val builder = Ikev2VpnProfile.Builder(
            profile.serverAddress,
            profile.profileId
        )

        // Kotlin's toByteArray defaults to UTF-8, so the key is the UTF-8 bytes of the string.
        builder.setAuthPsk(profile.preSharedKey.toByteArray())
        builder.setMaxMtu(1300)
        builder.setMetered(false)

        vpnProfile = builder.build()

        // The platform returns an intent when the user still has to consent to this profile and
        // null when consent is already given, so the activity starts only in the first case, with
        // request code 15.
        val intent = vpnManager.provisionVpnProfile(vpnProfile)
        intent?.let {
            startActivityForResult(intent, 15)
        }

    }

    /**
     * afterChange does nothing, so rewardOk behaves as a plain stored Boolean that starts false.
     */
    private class RewardOkProperty(initialValue: Boolean) :
        ObservableProperty<Boolean>(
            initialValue
        ) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
        }
    }

    final override fun onPause() {
        super.onPause()
        // Cancelling does not call onFinish, so secondsLeft keeps its last tick value for
        // onResume.
        countdownTimer?.cancel()
        timerPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Restarts only if a countdown was started, then interrupted by a pause, and had not yet
        // reached onFinish.
        if (!timerFinished && timerPaused && countdownTimer != null) {
            startTimer(secondsLeft)
            timerPaused = false
        }
    }

    /**
     * Each call cancels the running timer and starts a new one for initialSeconds; until its first
     * tick, secondsLeft holds initialSeconds.
     */
    fun startTimer(initialSeconds: Long) {
        countdownTimer?.cancel()
        secondsLeft = initialSeconds
        countdownTimer =
            object : CountDownTimer(initialSeconds * 1_000L, 50L) {
                override fun onTick(remainingTimeMillis: Long) {
                    // Integer division plus one: 2950 ms left gives 2 + 1 = 3 and exactly 3000 ms
                    // gives 4, so a restart after a pause can add up to a second.
                    secondsLeft = remainingTimeMillis / 1_000 + 1
                }

                override fun onFinish() {
                    rewardOk = true
                    timerFinished = true
                }
            }
        countdownTimer?.start()
    }

    fun loadRewardedAd() {
        // A held ad skips the whole request. Otherwise the preloader is shown until one of the
        // callbacks hides it.
        if (rewardedAd == null) {
            adLoading = true
            val adRequest = AdRequest.Builder().build()
            val adUnitId = dataStore.getRewarddAd()
            binding.preloader.visible()
            RewardedAd.load(
                requireContext(),
                adUnitId,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {

                        AppUtils.checkNotNullArgs(
                            any = this,
                            "Реклама: onAdFailedToLoad ${adError.message}"
                        )

                        adLoaded = false
                        binding.preloader.hide()
                        adLoading = false
                        this@TestFragment.rewardedAd = null
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        AppUtils.checkNotNullArgs(
                            any = this,
                            "Реклама: onAdLoaded Ad was loaded. rewardedAd = " +
                                    "${rewardedAd.responseInfo.mediationAdapterClassName}"
                        )

                        // If the preloader was already hidden, adLoaded keeps its previous value,
                        // though the ad is still stored below.
                        if (binding.preloader.visibility == View.VISIBLE) {
                            adLoaded = true
                            binding.preloader.hide()
                        }
                        this@TestFragment.rewardedAd = rewardedAd
                        adLoading = false

                    }
                })
        }
    }

    fun loadServerImage(server: Server) {
        val serverImage = binding.serverImage
        serverImage.loadUrl(
            if (dataStore.getFlag().isEmpty()) {
                "https://server.example" + server.imagePath
            } else {
                dataStore.getFlag() + server.imagePath
            }
        ) {
            // The view becomes clickable only from the callback passed to loadUrl.
            serverImage.isClickable = true
        }
    }

}
