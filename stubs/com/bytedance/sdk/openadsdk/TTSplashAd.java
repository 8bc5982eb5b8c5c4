// Stand-in for the Pangolin ad SDK: a download ad that shows, then times over; the last one served is kept.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTSplashAd {
    /**
     * These fields exist only in this stub, for the tests to read.
     */
    public static TTSplashAd last;
    public AdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;
    private final View view;

    TTSplashAd(Context context) {
        view = AdStandIn.adView(context);
        last = this;
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Fixed at 4 here; real ads report their own type.
     */
    public int getInteractionType() {
        return 4;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
        view.setOnClickListener(v -> listener.onAdClicked(v, 4));
        AdStandIn.later(0, () -> listener.onAdShow(view, 4));
        AdStandIn.later(AdStandIn.SHOW_MILLIS, listener::onAdTimeOver);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
