/*
 * Static entry to the Pangolin SDK. AdApplication calls init at start, which hands the SDK the app
 * ID from Constants, and get then returns the SDK's manager that every Pangolin ad load goes
 * through.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.config;

import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Constants;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

//穿山甲SDK的初始化和TTAdManager的获取
public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, Constants.PANGOLIN_APP_ID);
    }
}
