/*
 * Shows a splash ad at launch from either Pangolin or Tencent, chosen by Constants.AD_SHOW_TYPE,
 * then opens LauncherActivity and finishes. Modes 3 and 4 alternate the network through the
 * persisted "Coopen" value. The Pangolin path posts a delayed handler message as a timeout
 * fallback before loading, and cancels it once an ad arrives. The Tencent path first obtains
 * phone-state and fine-location permissions on API 23 and above, then fetches into
 * splash_container. It leaves through next(), where canJump, onPause and onResume make sure the
 * jump happens only while the activity is in front.
 */
package air.com.ol.os.wynw.BarbieMorningRitual.ad.activity;

import air.com.ol.os.wynw.BarbieMorningRitual.R;
import air.com.ol.os.wynw.BarbieMorningRitual.activity.LauncherActivity;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.config.TTAdManagerHolder;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Constants;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Logger;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.TToast;
import air.com.ol.os.wynw.BarbieMorningRitual.ad.util.Tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

//启动页：按广告类型展示穿山甲或腾讯的开屏广告
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashPangolinLayout;

    /**
     * Created in loadTencentCoopen before any fetch, so the later fetch in
     * onRequestPermissionsResult can reuse it.
     */
    private TencentSplashListener mTencentSplashListener;

    /**
     * Holds this activity for the download toasts raised inside the anonymous listeners.
     */
    private Context context;

    /**
     * 开屏广告加载超时时间（毫秒）
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * This is the only message code the handler acts on. It is posted as the Pangolin load
     * fallback.
     */
    private static final int MSG_GO_MAIN = 1;
    /**
     * 是否需要自定义跳过按钮
     */
    private boolean isCustomSkipBtn = false;
    /**
     * 是否需要在广告底部定制logo
     */
    private boolean isNeedLogo = false;
    /**
     * 是否可以跳转
     */
    private boolean canJump = false;

    /**
     * Assigned in loadTencentCoopen before permissions are checked, so every fetchSplashAD call
     * receives the same container.
     */
    private ViewGroup container;
    /**
     * Formatted with the whole seconds left in onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * 无广告时开屏页至少展示的时长（毫秒）
     */
    private int minSplashTimeWhenNoAD = 2000;

    /**
     * Stays null unless isCustomSkipBtn is set. In that case SplashAD gets a null skip view and
     * onADTick leaves the text alone.
     */
    private TextView skipView;

    private SplashAD splashAD;
    /**
     * Wall-clock milliseconds at the start of the Tencent fetch. onNoAD uses it to measure how
     * long the splash has already shown.
     */
    private long fetchSplashADTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        // Each mode check is independent, and only one of 1 to 4 can match. Any other value loads
        // no ad and starts no timer.
        if (Constants.AD_SHOW_TYPE == 1) loadPangolinCoopen();
        if (Constants.AD_SHOW_TYPE == 2) loadTencentCoopen();
        if (Constants.AD_SHOW_TYPE == 3) {
            if (Tool.getShareValue("Coopen") == Constants.PANGOLIN) {
                // The stored value is flipped before loading, so the next launch uses the other
                // network whatever happens to this one.
                Tool.setShareValue("Coopen", Constants.TENCENT);
                loadPangolinCoopen();
            } else {
                Tool.setShareValue("Coopen", Constants.PANGOLIN);
                loadTencentCoopen();
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            // Same as mode 3 with the network order swapped: a stored PANGOLIN loads Tencent now.
            if (Tool.getShareValue("Coopen") == Constants.PANGOLIN) {
                Tool.setShareValue("Coopen", Constants.TENCENT);
                loadTencentCoopen();
            } else {
                Tool.setShareValue("Coopen", Constants.PANGOLIN);
                loadPangolinCoopen();
            }
        }
    }

    /**
     * 开屏广告加载后如果超时则会自动跳转，因此Handler的使用要注意终止
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored.
            if (msg.what == MSG_GO_MAIN) {
                goToMainActivity();
            }
        }
    };

    private void loadPangolinCoopen() {
        mSplashPangolinLayout = findViewById(R.id.splash_pangolin_container);
        mSplashPangolinLayout.setVisibility(View.VISIBLE);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        DisplayMetrics displayMetrics = Tool.getDisplayMetrics();
        // Screen pixel sizes are converted with Tool.px2dip before they become the accepted image
        // size for the ad slot.
        int screenWidth = Tool.px2dip(this, displayMetrics.widthPixels);
        int screenHeight = Tool.px2dip(this, displayMetrics.heightPixels);
        Logger.outPut(TAG, screenWidth + "-" + screenHeight);
        // Posted before the load request. If no ad view arrives within AD_TIME_OUT (3000 ms), the
        // message moves on to the main screen. onTimeout below only logs, so this message is what
        // ends a stalled load.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_COOPEN_ID) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin Error : code = " + code + " message = " + message);
                // A load error jumps straight on. The pending fallback message is still queued
                // until onDestroy clears it.
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Logger.outPut(TAG, "pangolin onTimeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.outPut(TAG, "pangolin onSplashAdLoad");
                // A null ad returns without cancelling the fallback message, so the 3-second timer
                // still moves on to the main screen.
                if (ad == null) return;
                //获取SplashView
                mHandler.removeCallbacksAndMessages(null);
                // The fallback is already cleared at this point, so a null splash view must
                // navigate here itself.
                View view = ad.getSplashView();
                if (view != null) {
                    mSplashPangolinLayout.removeAllViews();
                    //把SplashView添加到容器中
                    mSplashPangolinLayout.addView(view);
                } else goToMainActivity();

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.outPut(TAG, "pangolin onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.outPut(TAG, "pangolin onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    // Interaction type 4 is treated as a download ad. Only such ads get download
                    // progress toasts.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Limits the "in progress" toast to the first progress callback. Pause and
                        // failure toast on every call.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                TToast.show(context, "下载中");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            TToast.show(context, "下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            TToast.show(context, "下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        });
    }

    /**
     * The Tencent container is made visible before fetching. The logo visibility is set from
     * isNeedLogo on every call.
     */
    private void loadTencentCoopen() {
        findViewById(R.id.splash_tencent_container).setVisibility(View.VISIBLE);

        container = this.findViewById(R.id.splash_container);
        /* 如果需要自定义跳过按钮，则显示该按钮 */
        if (isCustomSkipBtn) {
            // Only looked up when a custom skip button is wanted. Otherwise skipView remains null
            // for fetchSplashAD and onADTick.
            skipView = findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }
        ImageView splashHolder = findViewById(R.id.splash_holder);
        if (this.isNeedLogo) findViewById(R.id.app_logo).setVisibility(View.VISIBLE);
        else findViewById(R.id.app_logo).setVisibility(View.GONE);
        mTencentSplashListener = new TencentSplashListener();
        // Runtime permission checks exist only from API 23 (M). Older devices fetch right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) checkAndRequestPermission();
        else fetchSplashAD(this, container, skipView, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_SPLASH_POS_ID", mTencentSplashListener, 0);
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so an empty list means the fetch can
        // start at once.
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) fetchSplashAD(this, container, skipView, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_SPLASH_POS_ID", mTencentSplashListener, 0);
        else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the one onRequestPermissionsResult checks before fetching.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first denied entry. An empty results array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) if (grantResult == PackageManager.PERMISSION_DENIED) return false;
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other outcome, including a different request code, shows the toast, opens this app's
        // settings page and finishes without starting LauncherActivity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) fetchSplashAD(this, container, skipView, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_SPLASH_POS_ID", mTencentSplashListener, 0);
        else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Recorded before the SplashAD is built, so the onNoAD delay includes construction and
        // fetch time.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
        // The fetched ad is shown in adContainer, and its lifecycle is reported to adListener.
        splashAD.fetchAndShowIn(adContainer);
    }

    /**
     * 只有可以跳转时才进入主页，否则先标记为可以跳转
     */
    private void next() {
        // A first call while canJump is false only arms the flag. onResume then calls next() again
        // and completes the jump.
        if (this.canJump) goToMainActivity();
        else this.canJump = true;
    }

    /**
     * 进入主页并关闭启动页
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, LauncherActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a dismissal that arrives in the background (for example after an
        // ad click leaves the app) defer the jump until the next onResume.
        this.canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.canJump) next();
        // Set after the check, so the first resume only arms the flag. A dismissal in the
        // foreground then jumps at once.
        this.canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears any pending fallback or delayed jump so that a destroyed activity does not
            // start LauncherActivity again.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 屏蔽返回键和Home键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so they cannot leave the splash. All other keys
        // take the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports Tencent splash events. Only the tick, no-ad and dismiss callbacks affect the UI or
     * navigation.
     */
    private class TencentSplashListener implements SplashADListener {
        /**
         * 广告加载成功后调用
         */
        @Override
        public void onADPresent() {
            Logger.outPut(TAG, "tencent onADPresent");
        }

        /**
         * 广告被点击后调用
         */
        @Override
        public void onADClicked() {
            Logger.outPut(TAG, "tencent onADClicked");
        }

        /**
         * 倒计时回调，返回广告还将被展示的剩余毫秒数
         * @param millisUntilFinished    剩余毫秒数
         */
        @Override
        public void onADTick(long millisUntilFinished) {
            Logger.outPut(TAG, "tencent onADTick");
            if (skipView != null) {
                // Rounds the remaining time to whole seconds: 2600 ms gives 3, so the text reads
                // "点击跳过 3".
                String text = String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f));
                skipView.setText(text);
            }
        }

        /**
         * 广告曝光后调用
         */
        @Override
        public void onADExposure() {
            Logger.outPut(TAG, "tencent onADExposure");
        }

        /**
         * 加载广告出错后调用
         * @param adError 加载广告错误信息
         */
        @Override
        public void onNoAD(AdError adError) {
            Logger.outPut(TAG, "tencent onNoAD : code = " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            // 无广告时保证开屏页至少展示minSplashTimeWhenNoAD毫秒再跳转
            long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
            // Pads the splash up to minSplashTimeWhenNoAD (2000 ms). A failure after 500 ms waits
            // 1500 ms more, and one after 2500 ms waits 0.
            long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;
            // Navigates directly rather than through next(), so the canJump state does not delay
            // it.
            mHandler.postDelayed(() -> goToMainActivity(), shouldDelayMills);
        }

        /**
         * 开屏广告关闭后调用
         */
        @Override
        public void onADDismissed() {
            Logger.outPut(TAG, "tencent onADDismissed");
            // Goes through next(), so a dismissal while paused waits for onResume before moving
            // on.
            next();
        }
    }

}
