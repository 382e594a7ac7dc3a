/*
 * Shows a splash ad before opening MainActivity. onCreate reads launch options from intent extras
 * and, on Android 6.0 and above, asks for any missing runtime permissions first. fetchSplashAd
 * then creates the ad and either fetches and shows it, or in load-only mode just fetches it and
 * waits for the Display button. The ad SDK reports back through the listener methods; dismissal
 * and zoom-out both go through finishSplash, which relies on jumpReady (toggled by onResume and
 * onPause), so the jump to MainActivity happens only while the activity is in the foreground. When
 * no ad comes, onNoAD waits out the rest of minDisplayTime before leaving.
 */
package com.tool.ellatix.mine.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;

import app.rewardvideo.SplashAdLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * SplashActivity
 * 启动页
 */
public class SplashActivity extends Activity implements SplashADZoomOutListener, View.OnClickListener {

    public ViewGroup container;
    public TextView skipView;
    public SplashAD splashAd;
    /**
     * Set by onResume and cleared by onPause. finishSplash leaves only when it is true; otherwise
     * it sets the flag so the next onResume completes the jump. It starts false, so the first
     * onResume does not finish the splash.
     */
    public boolean jumpReady = false;

    /**
     * When false, the splash only finishes itself without opening MainActivity, both after the ad
     * and after a failed load.
     */
    public boolean needStartDemoList = true;
    /**
     * Load-only mode: the button panel is shown, and the ad is fetched but not shown until Display
     * is pressed.
     */
    public boolean loadAdOnly = false;
    /**
     * Set by the Display button; it lets onNoAD go on to leave the splash instead of only showing
     * the error in the status text.
     */
    public boolean adDisplayRequested = false;
    /**
     * Set by onZoomOut; it makes finishSplash pass the ad view location on and skip the exit
     * transition.
     */
    public boolean zoomedOut = false;
    public boolean supportZoomOut = true;//是否开启开屏zoomout功能

    /**
     * 无广告时，从开始拉取广告算起开屏最少持续的时间（毫秒）
     */
    public int minDisplayTime = 2000;
    /**
     * Wall-clock time of the latest fetchSplashAd call, used by onNoAD to measure how much of
     * minDisplayTime has already passed.
     */
    public long fetchStartTime = 0L;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public TextView statusView;
    public Button closeButton;
    public Button displayButton;
    public Button refreshButton;
    public LinearLayout loadAdOnlyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_splash);
        container = findViewById(R.id.splash_container);
        // skipView stays null unless this extra is true; SplashAD then receives a null skip view
        // and onADTick skips the countdown text.
        boolean customSkipView = this.getIntent().getBooleanExtra("custom_skip_btn", false);
        if (customSkipView) {
            skipView = findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }
        boolean needLogo = this.getIntent().getBooleanExtra("need_logo",true);
        needStartDemoList = this.getIntent().getBooleanExtra("need_start_demo_list", true);
        loadAdOnly = this.getIntent().getBooleanExtra("load_ad_only", false);
        // Overrides the field's true default, so without the extra zoom-out is off.
        supportZoomOut = this.getIntent().getBooleanExtra("support_zoom_out", false);
        loadAdOnlyLayout = findViewById(R.id.splash_load_ad_only);
        closeButton = findViewById(R.id.splash_load_ad_close);
        closeButton.setOnClickListener(this);
        displayButton = findViewById(R.id.splash_load_ad_display);
        displayButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.splash_load_ad_refresh);
        refreshButton.setOnClickListener(this);
        statusView = findViewById(R.id.splash_load_ad_status);
        // Display stays disabled until onADLoaded enables it, so showAd is not reachable before an
        // ad has loaded.
        if (loadAdOnly) {
            loadAdOnlyLayout.setVisibility(View.VISIBLE);
            statusView.setText(R.string.mine_splash_loading);
            displayButton.setEnabled(false);
        }

        // Android 6.0 及以上先申请所需权限，再拉取广告
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions();
        } else {
            fetchSplashAd(this, container, skipView, getPosId(), this, 0);
        }
    }

    /**
     * Records the start time before creating the ad so that onNoAD's delay counts the whole fetch.
     * Every caller here passes a fetchDelay of 0.
     */
    public final void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String posId,
                               SplashADListener adListener, int fetchDelay) {
        fetchStartTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        if (loadAdOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(adContainer);
        }
    }

    /**
     * Falls back to "0" when the pos_id extra is missing or empty.
     */
    public final String getPosId() {
        String posId = getIntent().getStringExtra("pos_id");
        if (TextUtils.isEmpty(posId)) {
            posId = "0";
        }
        return posId;
    }

    /**
     * 拦截返回键和Home键，仅在只加载广告的面板显示时放行返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back are swallowed so the ad cannot be left by key. Only Back while the
        // load-only panel is visible goes to the default handling; all other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK && loadAdOnlyLayout.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Also returns true for an empty array, since no entry is PERMISSION_DENIED.
     */
    public final boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请缺少的权限，全部已授予时直接拉取广告
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestRequiredPermissions() {
        // Collects only the permissions not yet granted, so a launch with everything already
        // granted goes straight to the fetch.
        List<String> permissions = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() == 0) {
            fetchSplashAd(this, container, skipView, getPosId(), this, 0);
        } else {
            // 1024 is the request code that onRequestPermissionsResult checks.
            requestPermissions(permissions.toArray(new String[permissions.size()]), 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, takes the else branch: a toast, the app's
        // system settings page, then finish, so no ad is fetched.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            fetchSplashAd(this, container, skipView, getPosId(), this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the ad was dismissed while the activity was paused, finishSplash only set the flag,
        // so this resume completes the exit.
        if (this.jumpReady == true) {
            this.finishSplash();
        }
        this.jumpReady = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.jumpReady = false;
    }

    /**
     * While paused (jumpReady false), a call only sets jumpReady and defers the exit to the next
     * onResume; while resumed, it leaves at once.
     */
    public final void finishSplash() {
        if (this.jumpReady) {
            if (this.needStartDemoList) {
                Log.i("AD_DEMO", "zoomOut isZoomOut:" + zoomedOut);
                // Before MainActivity starts, the ad, its view (the container's first child) and
                // the decor view are handed to SplashAdLayout.
                if (zoomedOut) {
                    SplashAdLayout.getInstance().readViewLocation(this.splashAd, this.container.getChildAt(0), getWindow().getDecorView());
                }
                startActivity(new Intent(this, MainActivity.class));
            }
            this.finish();

            // Runs after finish so the zoomed-out splash disappears without the default exit
            // animation.
            if (zoomedOut) {
                this.overridePendingTransition(0, 0);
            }
        } else {
            this.jumpReady = true;
        }
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAd.getECPMLevel());
        if (loadAdOnly) {
            displayButton.setEnabled(true);
            // Treats expireTimestamp as being on the elapsedRealtime clock. For example, 125000 ms
            // left gives 125 s, which is shown as 2 min 5 s.
            long expireSeconds = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
            long mins = expireSeconds / 60;
            long secs = expireSeconds - mins * 60;
            statusView.setText("加载成功,广告将在:" + mins + "分" + secs + "秒"
                    + "后过期，" + "请在此之前展示(showAd)");
        }
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        this.finishSplash();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Rounds to whole seconds: 2600 ms left shows 3, and 2400 ms shows 2.
            skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onNoAD(AdError error) {
        final String errorMessage = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());
        Log.i("AD_DEMO", errorMessage);
        // The toast goes through mainHandler so it runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        // In load-only mode before Display is pressed, a failure only updates the status text, and
        // the activity stays open so Refresh can retry.
        if (loadAdOnly && !adDisplayRequested) {
            statusView.setText(errorMessage);
            return;
        }
        long alreadyDelayMills = System.currentTimeMillis() - fetchStartTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Tops up to minDisplayTime. A failure after 500 ms waits 1500 ms more; one after 2500 ms
        // waits 0.
        long shouldDelayMills = alreadyDelayMills > minDisplayTime ? 0 : minDisplayTime - alreadyDelayMills;//根据设置的minDisplayTime，计算出还需要延时多少才跳离开屏
        // This delayed exit bypasses finishSplash and jumpReady; it is dropped if onDestroy clears
        // mainHandler first.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needStartDemoList) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }
        }, shouldDelayMills);

    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " +
                (splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : ""));
    }

    @Override
    public boolean isSupportZoomOut() {
        return supportZoomOut;
    }

    @Override
    public void onZoomOut() {
        // Marks the zoom-out before finishSplash so that it passes the view location on and
        // suppresses the transition.
        zoomedOut = true;
        finishSplash();
    }

    @Override
    public void onZoomOutPlayFinish() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.splash_load_ad_close:
                finish();
                break;
            case R.id.splash_load_ad_display:
                loadAdOnlyLayout.setVisibility(View.GONE);
                // From here on, a later onNoAD leaves the splash instead of only reporting the
                // error.
                adDisplayRequested = true;
                splashAd.showAd(container);
                break;
            case R.id.splash_load_ad_refresh:
                // Returns to load-only reporting and disables Display until the next onADLoaded.
                adDisplayRequested = false;
                splashAd.fetchAdOnly();
                statusView.setText(R.string.mine_splash_loading);
                displayButton.setEnabled(false);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending toast or delayed exit so MainActivity is not started after the
        // activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
