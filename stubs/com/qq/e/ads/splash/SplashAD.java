// Stand-in for the Tencent ad SDK: online, shows in the container, ticks, then dismisses; else no ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    /**
     * Keeps only activity and listener; the real SDK also uses fetchDelay as the fetch time limit
     * and skipContainer for its skip button.
     */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStandIn.later(0, () -> {
            if (!AdStandIn.online(activity)) {
                listener.onNoAD(new AdError(-1, "network unavailable"));
                return;
            }
            View view = AdStandIn.adView(activity);
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view);
            listener.onADPresent();
            listener.onADExposure();
            for (int left = AdStandIn.SHOW_MILLIS; left > 0; left -= 1000) {
                long millisUntilFinished = left;
                AdStandIn.later(AdStandIn.SHOW_MILLIS - left, () -> listener.onADTick(millisUntilFinished));
            }
            AdStandIn.later(AdStandIn.SHOW_MILLIS, listener::onADDismissed);
        });
    }
}
