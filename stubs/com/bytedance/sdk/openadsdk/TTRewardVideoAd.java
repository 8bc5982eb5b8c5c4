// Stand-in for the Pangolin ad SDK: plays over the activity, then verifies the reward and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

import standin.AdStandIn;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        activity.addContentView(AdStandIn.adView(activity), new ViewGroup.LayoutParams(-1, -1));
        AdStandIn.later(0, listener::onAdShow);
        // Always verifies, then closes, after SHOW_MILLIS; real ads wait for the user.
        AdStandIn.later(AdStandIn.SHOW_MILLIS, () -> {
            listener.onRewardVerify(true);
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }
}
