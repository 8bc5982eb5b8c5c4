/*
 * Loads a rewarded video from one of two ad networks when this activity starts, choosing by
 * Constants.AD_SHOW_TYPE and passing the "pos" extra on to RewardVideoHelper. Mode 1 always uses
 * Pangolin and mode 2 always uses Tencent. Modes 3 and 4 alternate between the networks across
 * launches by reading the persisted "Video" value and flipping it before loading. Any other mode
 * value loads nothing.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.activity;

import air.com.ol.os.wynw.BarbieMorningRitual.ad.helper.RewardVideoHelper;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Constants;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

//用Activity的形式来展示激励视频
public class RewardVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The position defaults to 0 when the launching intent carries no "pos" extra.
        int pos = intent.getIntExtra("pos", 0);
        //只使用穿山甲广告
        if (Constants.AD_SHOW_TYPE == 1) RewardVideoHelper.create(getApplicationContext()).loadRewardVideoPangolin(this, pos);
        //只使用腾讯优量汇
        if (Constants.AD_SHOW_TYPE == 2) RewardVideoHelper.create(getApplicationContext()).loadRewardVideoTencent(this, pos);
        //两种广告交替使用
        if (Constants.AD_SHOW_TYPE == 3) {
            //使用穿山甲
            if (Tool.getShareValue("Video") == Constants.PANGOLIN) {
                // The stored value is flipped before the load starts, so the next launch picks the
                // other network even if this load fails. Any stored value other than PANGOLIN
                // falls to the Tencent branch.
                Tool.setShareValue("Video", Constants.TENCENT);
                RewardVideoHelper.create(getApplicationContext()).loadRewardVideoPangolin(this, pos);
            } else {
                //使用腾讯
                Tool.setShareValue("Video", Constants.PANGOLIN);
                RewardVideoHelper.create(getApplicationContext()).loadRewardVideoTencent(this, pos);
            }
        }
        //同上，交替顺序相反
        if (Constants.AD_SHOW_TYPE == 4) {
            // Mode 4 uses the same check as mode 3 with the networks swapped. A stored PANGOLIN
            // loads Tencent now and Pangolin on the next launch.
            if (Tool.getShareValue("Video") == Constants.PANGOLIN) {
                Tool.setShareValue("Video", Constants.TENCENT);
                RewardVideoHelper.create(getApplicationContext()).loadRewardVideoTencent(this, pos);
            } else {
                Tool.setShareValue("Video", Constants.PANGOLIN);
                RewardVideoHelper.create(getApplicationContext()).loadRewardVideoPangolin(this, pos);
            }
        }
    }
}
