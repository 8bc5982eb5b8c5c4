/*
 * Runs once per process before any activity is created, so every ad screen can count on the stored
 * context and on the Pangolin SDK having been set up.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad;

import air.com.ol.os.wynw.BarbieMorningRitual.ad.config.TTAdManagerHolder;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Tool;

import android.app.Application;

//应用启动时给广告工具类Context，并初始化穿山甲SDK
public class AdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Tool.init(this);
        TTAdManagerHolder.init(this);
    }
}
