/*
 * Connect/disconnect button handler for MainFragment, driven by the Status saved in the data
 * store; with no saved status the click does nothing. When disconnected, it either connects at
 * once or first shows a rewarded ad, whose outcome VpnPermissionLambda then acts on. When
 * connected, it stops the VPN profile, saves a status rebuilt from host and country only, and
 * marks the UI disconnected. If a profile is stored, it also sends a disconnect request, whose
 * reply goes to ProfileSavedLambda.
 */
package app.ui.main;

import android.view.View;

import app.listeners.RewardEarnedListener;
import requests.DisconnectRequest;
import app.response.Status;
import com.google.android.gms.ads.rewarded.RewardedAd;
import intrinsics.ParamCheckKt;
import com.dalmetra.data.room.entity.ConnectionState;
import app.storage.StatusStore;

public final class ConnectToggleClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public ConnectToggleClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = this.fragment;
        ParamCheckKt.checkParameter("this$0", mainFragment);
        Status status = StatusStore.getStatus(mainFragment.getDataStore());
        if (status != null) {
            if (!status.isConnected()) {
                Boolean bool = mainFragment.adLoaded;
                // The ad is skipped and the connection starts directly when adLoaded is null or
                // false, or when getBilling is true.
                if (bool == null || ParamCheckKt.areEqual(bool, Boolean.FALSE) || mainFragment.getDataStore().getBilling()) {
                    mainFragment.startConnection();
                    return;
                }
                VpnPermissionLambda vpnPermissionLambda = new VpnPermissionLambda(mainFragment);
                RewardedAd rewardedAd = mainFragment.rewardedAd;
                if (rewardedAd != null) {
                    // The content callback is set before show, so a dismissal or a failed show
                    // reaches VpnPermissionLambda. RewardEarnedListener is passed as the reward
                    // listener.
                    rewardedAd.setFullScreenContentCallback(new AdCallback(vpnPermissionLambda, mainFragment));
                    RewardedAd adToShow = mainFragment.rewardedAd;
                    if (adToShow != null) {
                        adToShow.show(mainFragment.requireActivity(), new RewardEarnedListener(mainFragment));
                        return;
                    }
                    return;
                }
                return;
            }
            // The cleanup below runs in every case: when stopProvisionedVpnProfile returns, when
            // it throws a SecurityException (swallowed), or when it throws anything else (rethrown
            // after cleanup).
            try {
                mainFragment.getVpnManager().stopProvisionedVpnProfile();
            } catch (SecurityException unused) {
                // The replacement Status is built from only the host and country origin of the
                // previous one.
                StatusStore.saveStatus(mainFragment.getDataStore(), new Status(status.getHost(), status.getCountryOrigin()));
                mainFragment.getMainViewModel().load(ConnectionState.DISCONNECTED);
                VpnProfile profile = StatusStore.getVpnProfile(mainFragment.getDataStore());
                if (profile != null) {
                    // observe ties the result of the disconnect call to ProfileSavedLambda, which
                    // resets the session id and requests connection data again.
                    mainFragment.observe(mainFragment.getViewModel().disconnect(new DisconnectRequest(profile.getProfileId(), profile.getServerAddress())), new ProfileSavedLambda(mainFragment));
                }
                return;
            } catch (Throwable th) {
                StatusStore.saveStatus(mainFragment.getDataStore(), new Status(status.getHost(), status.getCountryOrigin()));
                mainFragment.getMainViewModel().load(ConnectionState.DISCONNECTED);
                VpnProfile profile = StatusStore.getVpnProfile(mainFragment.getDataStore());
                if (profile != null) {
                    mainFragment.observe(mainFragment.getViewModel().disconnect(new DisconnectRequest(profile.getProfileId(), profile.getServerAddress())), new ProfileSavedLambda(mainFragment));
                }
                throw th;
            }
            StatusStore.saveStatus(mainFragment.getDataStore(), new Status(status.getHost(), status.getCountryOrigin()));
            mainFragment.getMainViewModel().load(ConnectionState.DISCONNECTED);
            VpnProfile profile = StatusStore.getVpnProfile(mainFragment.getDataStore());
            if (profile != null) {
                mainFragment.observe(mainFragment.getViewModel().disconnect(new DisconnectRequest(profile.getProfileId(), profile.getServerAddress())), new ProfileSavedLambda(mainFragment));
            }
        }
    }
}
