/*
 * A Robolectric run carried by two helpers: start builds and resumes whatever activity an intent
 * names, and runUntilFinished advances the main looper, where AdStandIn posts every ad callback,
 * until that activity finishes. The splash's next started intent feeds start for the main page,
 * and the intent the main page asks a result for feeds start for the reward screen, so each step
 * needs the one before it to have started something. Nothing is asserted, so only an exception
 * fails the run.
 */
package air.com.ol.os.wynw.BarbieMorningRitual;

import air.com.ol.os.wynw.BarbieMorningRitual.ad.activity.RewardVideoActivity;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Constants;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: `mvn -B test -Dtest=Launch`. Starts the launcher activity as a phone does, runs the
 * clock until the splash hands over, then opens the reward video as the game would. It only prints.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("AD_SHOW_TYPE " + Constants.AD_SHOW_TYPE + "; the user allows the permissions asked for");
        // Granted before launch, because a Tencent splash that lacks them asks for them and waits
        // instead of loading.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The launch intent names the manifest's launcher activity, which is how a phone would
        // start the app.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("  pangolin container shown: " + splash.findViewById(R.id.splash_pangolin_container).isShown()
                + ", tencent container shown: " + splash.findViewById(R.id.splash_tencent_container).isShown());
        // If the splash started nothing, this is null and start throws NullPointerException.
        Activity main = start(runUntilFinished(splash).getNextStartedActivity());
        // Robolectric only records this request, so the reward screen is started by hand from that
        // record.
        main.startActivityForResult(new Intent(main, RewardVideoActivity.class).putExtra("pos", 3), 1);
        Activity reward = start(shadowOf(main).getNextStartedActivityForResult().intent);
        // The intent is null when no reward was set, which prints as pos none.
        Intent result = runUntilFinished(reward).getResultIntent();
        System.out.println("  result " + (shadowOf(reward).getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : "none")
                + ", pos " + (result == null ? "none" : result.getIntExtra("pos", -1)));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("SplashActivity") || item.tag.equals("RewardVideoHelper")) System.out.println("log " + item.tag + ": " + item.msg);
        }
    }

    /**
     * The intent must name a component; setup takes the activity through create, start and resume.
     */
    private static Activity start(Intent intent) throws Exception {
        System.out.println("started " + intent.getComponent().getShortClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static ShadowActivity runUntilFinished(Activity activity) {
        int millis = 0;
        // Steps in 100 ms slices: an ad ending at 3000 ms prints 3000, while a screen that never
        // finishes stops at 10000 without failing.
        for (; !activity.isFinishing() && millis < 10000; millis += 100) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("  finished after " + millis + " ms");
        return shadowOf(activity);
    }
}
