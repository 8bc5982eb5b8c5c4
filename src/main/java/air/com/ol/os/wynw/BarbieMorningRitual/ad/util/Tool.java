/*
 * Holds the application context in a static field so that static helpers can reach the ad
 * preferences file and the screen metrics. init must run first: getShareValue, setShareValue and
 * getDisplayMetrics all read that field and throw NullPointerException while it is null.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

public class Tool {
    private static Context context;

    //由Application在启动时调用
    public static void init(Context appContext) {
        context = appContext;
    }

    private static SharedPreferences getShare() {
        return context.getSharedPreferences("ad", Context.MODE_PRIVATE);
    }

    public static int getShareValue(String key) {
        return getShare().getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        // apply writes to disk in the background, but the next getShareValue already sees the new
        // value.
        getShare().edit().putInt(key, value).apply();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public static int px2dip(Context context, int px) {
        // Divides by density and rounds; for example, 301 px at density 2.0 is 150.5, which rounds
        // to 151.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
