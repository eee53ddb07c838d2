/*
 * Logs the amount and type of the reward an ad grants, tagged with the main fragment; it only logs
 * and changes no state.
 */
package app.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.core.AppUtils;
import app.ui.main.MainFragment;

/**
 * Notes the reward of the ad shown before connecting; AdCallback connects once the ad is closed.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final MainFragment fragment;

    public RewardEarnedListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Amount and type are joined by a space, so amount 1 and type "coins" end the message with
        // "1 coins".
        AppUtils.log(fragment, "Реклама: onUserEarnedReward " + rewardItem.getAmount() + " " + rewardItem.getType());
    }
}
