/*
 * Shows a full-screen splash ad from the ad SDK, then opens MainActivity and finishes. onCreate
 * picks the ad code id, creates the SDK ad loader and lets intent extras override the code id and
 * the express flag before loadSplashAd builds the request. Load errors, the 3000 ms load timeout,
 * a skip, the end of the countdown, or a loaded ad that cannot be placed all lead to
 * openMainActivity. onStop records that the activity has left the foreground, so the next onResume
 * goes straight to the main screen.
 */
package com.tool.ellatix.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;

import app.util2.Logger;
import app.rewardvideo.RewardAdManager;
import app.rewardvideo.TTAdSdkHelper;

/**
 * 开屏广告（穿山甲）实现页面
 */
public class PangolinSplashActivity extends Activity {

    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Created in onCreate from the SDK helper's manager; loadSplashAd needs it.
     */
    public TTAdNative adNative;

    /**
     * Holds the ad's view; openMainActivity empties it before finishing.
     */
    public FrameLayout splashContainer;
    /**
     * Set in onStop and read in onResume, so returning after the screen was stopped (for example
     * after the app was left while the ad showed) skips straight to MainActivity.
     */
    public boolean stopped;
    /**
     * Placeholder default; onCreate replaces it with RewardAdManager's value, and the "splash_rit"
     * extra can replace that.
     */
    public String adCodeId = "YOUR_SPLASH_AD_CODE_ID";
    public boolean expressAd = false;

    /**
     * An empty or missing "splash_rit" keeps the current code id. A missing "is_express" extra
     * sets expressAd to false, replacing any earlier value.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String adCodeId = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(adCodeId)) {
            this.adCodeId = adCodeId;
        }
        expressAd = intent.getBooleanExtra("is_express", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_activity_pangolin_splash);
        // Must come before readIntentExtras; if the order were swapped, this line would overwrite
        // any code id passed in the intent.
        adCodeId = RewardAdManager.INSTANCE.getAdTitle();
        Logger.INSTANCE.debug("PangolinSplashActivity", adCodeId);
        splashContainer = findViewById(R.id.splash_container);

        adNative = TTAdSdkHelper.getAdManager().createAdNative(this);
        // Runs before loadSplashAd because the ad slot is built from adCodeId and expressAd.
        readIntentExtras();
        loadSplashAd();
    }

    @Override
    public void onResume() {
        // Checked before super.onResume so that a return after onStop goes to MainActivity instead
        // of continuing on the splash screen.
        if (stopped) {
            openMainActivity();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    public final void showStatus(String message) {
    }

    /**
     * Every exit path of the splash funnels through here: it starts MainActivity, detaches the ad
     * view and finishes this activity.
     */
    public final void openMainActivity() {
        startActivity(new Intent(PangolinSplashActivity.this,
                MainActivity.class));
        splashContainer.removeAllViews();
        finish();
    }

    public final void loadSplashAd() {
        AdSlot adSlot = null;
        // Both branches request the same 1080 by 1920 size with the same code id. They differ only
        // in which accepted-size setter the builder gets, one for template ads and one for image
        // ads.
        if (expressAd) {
            //个性化模板广告请求
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        // The SDK reports load errors, a loaded ad or a timeout on the listener below. The final
        // argument passes AD_TIME_OUT (3000) as the load timeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                // String.valueOf keeps a null message from reaching Log.d as null, logging "null"
                // instead.
                Log.d("SplashActivity", String.valueOf(s));
                showStatus(s);
                openMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("SplashActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                // The ad view is shown only if there is a view, a container, and the activity is
                // not already finishing; otherwise the splash is abandoned for MainActivity.
                if (splashView != null && splashContainer != null && !PangolinSplashActivity.this.isFinishing()) {
                    // Clears anything already in the container so only this ad view is shown.
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(splashView);
                } else {
                    openMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("SplashActivity", "onAdClicked");
                        showStatus("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("SplashActivity", "onAdShow");
                        showStatus("开屏广告展示");
                    }

                    // Both a skip and the end of the countdown leave the splash the same way.
                    @Override
                    public void onAdSkip() {
                        Log.d("SplashActivity", "onAdSkip");
                        showStatus("开屏广告跳过");
                        openMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("SplashActivity", "onAdTimeOver");
                        showStatus("开屏广告倒计时结束");
                        openMainActivity();
                    }
                });
                //如果是下载类型的广告，可以注册下载监听器
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the first onDownloadActive callback report progress, and later
                        // ones not repeat it.
                        public boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showStatus("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showStatus("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showStatus("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showStatus("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showStatus("安装完成...");
                        }
                    });
                }
            }

            // Fires if no ad arrives within the timeout passed to loadSplashAd; the app then
            // continues without an ad.
            @MainThread
            @Override
            public void onTimeout() {
                showStatus("开屏广告加载超时");
                openMainActivity();
            }
        }, AD_TIME_OUT);
    }


}
