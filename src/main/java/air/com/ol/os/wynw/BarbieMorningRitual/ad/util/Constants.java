/*
 * Static ad settings read across the ad code. AD_SHOW_TYPE is left non-final so it can be set at
 * run time, as the tests do before each launch, while the network codes and IDs stay fixed.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.util;

//广告配置
public class Constants {
    //广告展示类型：1 只使用穿山甲，2 只使用腾讯优量汇，3、4 两种交替使用（交替顺序相反）
    public static int AD_SHOW_TYPE = 3;
    //存在"Coopen"、"Video"下的值，都不同于空存储返回的0
    public static final int PANGOLIN = 1;
    public static final int TENCENT = 2;

    /**
     * Given to TTAdSdk.init once, at app start.
     */
    public static final String PANGOLIN_APP_ID = "YOUR_PANGOLIN_APP_ID";
    public static final String PANGOLIN_COOPEN_ID = "YOUR_PANGOLIN_COOPEN_ID";
    public static final String PANGOLIN_REWARD_ID = "YOUR_PANGOLIN_REWARD_ID";
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final String TENCENT_REWARD_POS_ID = "YOUR_TENCENT_REWARD_POS_ID";
}
