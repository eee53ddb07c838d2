/*
 * Reacts to a rewarded ad's full-screen events from the Google Mobile Ads SDK. The outcome goes to
 * onResult as a Boolean, and the fragment's rewardedAd reference is cleared after a dismissal or a
 * failed show.
 */
package app.ui.main;

import com.google.android.gms.ads.AdError;
import app.core.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final TestFragment fragment;
    public final Function1<Boolean, Unit> onResult;

    public AdCallback(VpnPermissionLambda vpnPermissionLambda, MainFragment mainFragment) {
        super();
        this.onResult = vpnPermissionLambda;
        this.fragment = mainFragment;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppUtils.checkNotNullArgs(this, "Реклама: onAdShowedFullScreenContent Ad showed fullscreen content.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppUtils.checkNotNullArgs(this, "Реклама: onAdDismissedFullScreenContent Ad was dismissed.");
        // Dismissal reports true. VpnPermissionLambda, which is what onResult holds here, still
        // checks getRewardOk before it connects.
        this.onResult.invoke(Boolean.TRUE);
        TestFragment testFragment = this.fragment;
        // A new ad is requested only after dismissal. On a failed show the reference is cleared
        // but nothing is reloaded.
        testFragment.rewardedAd = null;
        testFragment.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show reports false before the ad reference is cleared.
        this.onResult.invoke(Boolean.FALSE);
        AppUtils.checkNotNullArgs(this, "Реклама: onAdFailedToShowFullScreenContent Ad failed to show.");
        this.fragment.rewardedAd = null;
    }
}
