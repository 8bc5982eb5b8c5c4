/*
 * Tests SplashActivity by building it with a given AD_SHOW_TYPE and advancing the main looper,
 * where AdStandIn posts every ad callback. The helpers launch, offline, runFor and shownNetwork
 * are also used by RewardVideoActivityTest, so changing them affects both test classes. Network
 * state and granted permissions last until a test ends, so each test sets them before launching. A
 * hand-over counts only if LauncherActivity is the next started activity and the splash is
 * finishing.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.activity;

import air.com.ol.os.wynw.BarbieMorningRitual.R;
import air.com.ol.os.wynw.BarbieMorningRitual.activity.LauncherActivity;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Constants;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The zero-delay ad posts have already run when setup returns, so tests can read the served ad
     * or a load error at once; delayed posts wait for runFor.
     */
    static ActivityController<SplashActivity> launch(int type) {
        Constants.AD_SHOW_TYPE = type;
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    static void offline() {
        // With no active network, AdStandIn.online is false, so every load in the test fails.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static void grant() {
        // These are the permissions the Tencent splash checks; without them it asks for them
        // instead of loading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void runFor(long millis) {
        // Advances the clock and runs every task due by then, so runFor(3000) reaches callbacks
        // posted 3000 ms ahead.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOpensMain(Activity activity) {
        // If nothing was started, this is null and the test fails with NullPointerException rather
        // than an assertion message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pangolinSplashFillsItsContainerAndTimeOverOpensMain() {
        SplashActivity activity = launch(1).get();
        ViewGroup container = activity.findViewById(R.id.splash_pangolin_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // TTSplashAd.last is the ad just served, so the container's first child must be that ad's
        // own view.
        assertSame(TTSplashAd.last.getSplashView(), container.getChildAt(0));
        // 3000 ms is AdStandIn.SHOW_MILLIS, when the ad times over and the splash hands over.
        runFor(3000);
        assertOpensMain(activity);
    }

    @Test
    public void pangolinLoadErrorOpensMainAtOnce() {
        offline();
        // No runFor is needed, since the failed load has already answered when launch returns.
        assertOpensMain(launch(1).get());
    }

    @Test
    public void pangolinDownloadToastsActiveOnceAndEachFailure() {
        launch(1);
        TTAppDownloadListener listener = TTSplashAd.last.downloadListener;
        // Two progress reports and one failure give two toasts: 下载中 once, then 下载失败 for the
        // failure.
        listener.onDownloadActive(9, 1, "a", "a");
        listener.onDownloadActive(9, 2, "a", "a");
        listener.onDownloadFailed(9, 2, "a", "a");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("下载中"));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tencentSplashWithPermissionsShowsInContainerAndDismissalOpensMain() {
        grant();
        SplashActivity activity = launch(2).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_tencent_container).getVisibility());
        // While the Tencent ad shows, the app logo is hidden and splash_container holds a single
        // child.
        assertEquals(View.GONE, activity.findViewById(R.id.app_logo).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildCount());
        runFor(3000);
        assertOpensMain(activity);
    }

    @Test
    public void tencentDismissalWhilePausedWaitsForResume() {
        grant();
        // Paused before the 3000 ms dismissal, so that dismissal must not open the main page until
        // resume.
        ActivityController<SplashActivity> controller = launch(2).pause();
        runFor(3000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertOpensMain(controller.get());
    }

    @Test
    public void tencentWithoutPermissionsRequestsThemAndDenialOpensSettings() {
        SplashActivity activity = launch(2).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        // When both permissions are denied, the splash opens this app's details page in Settings
        // and finishes.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tencentNoAdOpensMainNoSoonerThanTwoSecondsAfterFetch() {
        grant();
        offline();
        SplashActivity activity = launch(2).get();
        // Offline, onNoAD arrives at once, yet the hand-over waits: nothing has opened at 1900 ms,
        // and the main page opens at 2000 ms.
        runFor(1900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        runFor(100);
        assertOpensMain(activity);
    }

    static String shownNetwork(int type) {
        SplashActivity activity = launch(type).get();
        // Only a visible Pangolin container counts as pangolin; anything else is reported as
        // tencent.
        return activity.findViewById(R.id.splash_pangolin_container).getVisibility() == View.VISIBLE ? "pangolin" : "tencent";
    }

    @Test
    public void types3And4AlternateAcrossLaunchesInOppositeOrders() {
        // Runs in this order on purpose: the choice is stored between launches within one test, so
        // each result depends on the launches before it.
        assertEquals("tencent", shownNetwork(3));
        assertEquals("pangolin", shownNetwork(3));
        assertEquals("pangolin", shownNetwork(4));
        assertEquals("tencent", shownNetwork(4));
    }

    @Test
    public void backIsSwallowed() {
        SplashActivity activity = launch(1).get();
        // Both halves of a back press are sent, and the splash must stay open.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
