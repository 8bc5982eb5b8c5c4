// Stand-in for the Tencent ad SDK: loads when online; shown, it plays, then rewards and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;

    /**
     * appId and posId are ignored here; the real SDK loads the ad unit they name.
     */
    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.later(0, () -> {
            if (AdStandIn.online(context)) listener.onADLoad();
            else listener.onError(new AdError(-1, "network unavailable"));
        });
    }

    public void showAD(Activity activity) {
        activity.addContentView(AdStandIn.adView(activity), new ViewGroup.LayoutParams(-1, -1));
        AdStandIn.later(0, listener::onADShow);
        AdStandIn.later(AdStandIn.SHOW_MILLIS, () -> {
            listener.onReward();
            listener.onADClose();
        });
    }
}
