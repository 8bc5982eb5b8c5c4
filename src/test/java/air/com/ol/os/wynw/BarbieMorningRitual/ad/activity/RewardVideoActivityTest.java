/*
 * Checks RewardVideoActivity against the ad SDK classes here. Each play sets AD_SHOW_TYPE, opens
 * the activity with pos 5, advances the main looper 4000 ms and expects the activity to be
 * finishing. Results are read from the shadow activity, and the network that played is read from
 * the first word of the last RewardVideoHelper log.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Constants;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {
    /** Opens the reward video as the game does and lets it play out. */
    private static ShadowActivity play(int type) {
        Constants.AD_SHOW_TYPE = type;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class).putExtra("pos", 5);
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        // 4000 ms covers the zero-delay load plus the 3000 ms AdStandIn.SHOW_MILLIS play, so the
        // close has already come.
        SplashActivityTest.runFor(4000);
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    @Test
    public void bothNetworksRewardWithTheGivenPos() {
        for (int type = 1; type <= 2; type++) {
            ShadowActivity activity = play(type);
            assertEquals(Activity.RESULT_OK, activity.getResultCode());
            assertEquals(5, activity.getResultIntent().getIntExtra("pos", -1));
        }
    }

    @Test
    public void offlineFinishesWithoutReward() {
        SplashActivityTest.offline();
        // Offline stays in force for the whole test, so both types fail to load and finish with no
        // reward.
        for (int type = 1; type <= 2; type++) assertEquals(Activity.RESULT_CANCELED, play(type).getResultCode());
    }

    private static String playedNetwork(int type) {
        play(type);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RewardVideoHelper");
        // The last log line's first word names the network; for example, "pangolin onAdClose"
        // gives pangolin.
        return logs.get(logs.size() - 1).msg.split(" ")[0];
    }

    @Test
    public void types3And4AlternateByVideoUntouchedBySplash() {
        // Runs in this order on purpose: the video choice is stored between plays within one test,
        // and the splash launched in between must not move it.
        assertEquals("tencent", playedNetwork(3));
        assertEquals("tencent", SplashActivityTest.shownNetwork(3));
        assertEquals("pangolin", playedNetwork(3));
        assertEquals("pangolin", playedNetwork(4));
        assertEquals("tencent", playedNetwork(4));
    }
}
