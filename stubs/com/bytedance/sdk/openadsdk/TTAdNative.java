// Stand-in for the Pangolin ad SDK: serves a placeholder ad, refuses before init or offline.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdStandIn;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private String refusal() {
        if (TTAdSdk.appId == null) return "sdk not initialized";
        return AdStandIn.online(context) ? null : "network unavailable";
    }

    /**
     * Here a load fails only offline or before init, and onTimeout never fires; the real SDK can
     * also time out or return no ad.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        AdStandIn.later(0, () -> {
            String error = refusal();
            if (error != null) listener.onError(-1, error);
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        AdStandIn.later(0, () -> {
            String error = refusal();
            if (error != null) listener.onError(-1, error);
            else listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
