/*
 * Loads one reward video per call, from Pangolin or Tencent, and shows it over the given activity,
 * which only waits for callbacks. The caller picks the loader. Both paths end the same way: reward
 * stores RESULT_OK with pos as the activity's result, and close or error finishes it, so the game
 * gets RESULT_CANCELED unless a reward came first. The Tencent ad is kept in a field because its
 * own load callback has to reach it to show it.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.helper;

import air.com.ol.os.wynw.BarbieMorningRitual.ad.config.TTAdManagerHolder;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Constants;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

//激励视频：加载成功后在activity上展示，奖励到账后把pos作为结果交还给游戏，关闭或出错时结束activity
public class RewardVideoHelper {
    /**
     * Also the tag the tests filter logs on; each message starts with the network name, which they
     * read as the first word.
     */
    private static final String TAG = "RewardVideoHelper";
    private Context context;
    private RewardVideoAD rewardVideoAD;

    private RewardVideoHelper(Context context) {
        this.context = context;
    }

    public static RewardVideoHelper create(Context context) {
        return new RewardVideoHelper(context);
    }

    /**
     * 奖励到账：结果为RESULT_OK，带回广告位pos
     */
    private void reward(Activity activity, int pos) {
        // Only records the result; Android hands it to the caller when the activity finishes on
        // close, so pos 5 sent in comes back as pos 5.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("pos", pos));
    }

    public void loadRewardVideoPangolin(final Activity activity, final int pos) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_REWARD_ID) //广告位id
                .build();
        // The load is asynchronous: this returns at once, and every later step runs in the
        // listener.
        TTAdManagerHolder.get().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin Error : code = " + code + " message = " + message);
                // No ad means no result was set, so finishing here gives the caller
                // RESULT_CANCELED.
                activity.finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.outPut(TAG, "pangolin onRewardVideoAdLoad");
                // Set before showRewardVideoAd so that no show, reward or close event is missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        Logger.outPut(TAG, "pangolin onRewardVerify : " + rewardVerify);
                        // An unverified reward is only logged; the close that follows then
                        // finishes with no result set.
                        if (rewardVerify) reward(activity, pos);
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "pangolin onAdClose");
                        activity.finish();
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public void loadRewardVideoTencent(final Activity activity, final int pos) {
        rewardVideoAD = new RewardVideoAD(context, Constants.TENCENT_APP_ID, Constants.TENCENT_REWARD_POS_ID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.outPut(TAG, "tencent onADLoad");
                // The field is already assigned here, because loadAD is called only after the
                // constructor has returned.
                rewardVideoAD.showAD(activity);
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onReward() {
                Logger.outPut(TAG, "tencent onReward");
                // Unlike the Pangolin path there is no verification flag; this callback alone
                // grants the reward.
                reward(activity, pos);
            }

            @Override
            public void onADClose() {
                Logger.outPut(TAG, "tencent onADClose");
                activity.finish();
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut(TAG, "tencent onError : code = " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                activity.finish();
            }
        });
        // Must come after the assignment above, since onADLoad shows the ad through the field.
        rewardVideoAD.loadAD();
    }
}
