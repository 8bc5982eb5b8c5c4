// Stand-in for the Pangolin (ByteDance) ad SDK's entry point: no ad network is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static String appId;
    private static final TTAdManager manager = new TTAdManager();

    /**
     * Only stores the app ID here.
     */
    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
