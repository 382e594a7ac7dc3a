/*
 * Application subclass that stores itself in a static field on start, then configures toasts,
 * initialises the Retrofit client and obtains the record database. It starts the third-party SDKs
 * only when the stored user-protocol flag is true, and finally caches the status bar height. The
 * nested Companion exposes the static instance and height, and holds the SDK start-up and WeChat
 * registration. Both are public, so they can also be called from outside onCreate.
 */
package com.tool.ellatix;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.qq.e.comm.managers.GDTADManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.util2.CommonUtils;
import app.util2.Logger;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;
import app.rewardvideo.TTAdSdkHelper;
import app.network.api.RetrofitClient;
import com.tool.ellatix.detail.room.RecordDatabase;
import wechat.auth.WeChatHelper;

public final class MyApp extends Application {

    /**
     * Null until onCreate assigns it. Companion.getApp and every SDK call in initSdks read this
     * field.
     */
    public static MyApp instance;
    public static int statusBarHeight;
    public static final Companion Companion = new Companion();


    public MyApp() {

    }

    public static final MyApp getInstance() {
        return instance;
    }

    public static final int getStatusBarHeight() {
        return statusBarHeight;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ToastUtil.INSTANCE.configureToast();

        RetrofitClient.INSTANCE.initRetrofit();
        RecordDatabase.Companion.getDatabase();

        // With no stored value, the default false skips the SDK start-up, so SDKs start here only
        // after the flag has been saved as true.
        if (PrefsUtil.Companion.getBoolean("USER_PROTOCOL_IS_AGREE", false)) {
            Companion.initSdks();
        }

        // Until this line runs, statusBarHeight keeps its int default of 0, so earlier readers get
        // 0.
        statusBarHeight = CommonUtils.getStatusBarHeight();
        Logger.INSTANCE.debug("getStatusBarHeight", String.valueOf(statusBarHeight));
    }


    public static final class Companion {

        public Companion() {

        }

        /**
         * Obtains the application context
         */
        public final MyApp getApp() {
            return MyApp.getInstance();
        }

        /**
         * Get the status bar height
         */
        public final int getStatusBarHeight() {
            return MyApp.getStatusBarHeight();
        }

        /**
         * Third party SDK initialization
         */
        public final void initSdks() {
            // Jiguang push and verification
            JVerificationInterface.setDebugMode(true);
            JPushInterface.init(this.getApp());
            JVerificationInterface.init(this.getApp(), VerifyResultCallback.INSTANCE);

            // Umeng analytics
            UMConfigure.init(this.getApp(), 1, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            // gdt advertisement
            GDTADManager.getInstance().initWith(this.getApp(), "YOUR_GDT_APP_ID");

            // weChat
            registerWeChat();

            TTAdSdkHelper.initWithContext(this.getApp());
        }

        public final void registerWeChat() {
            WeChatHelper helper = WeChatHelper.INSTANCE;
            Companion companion = this;
            // Each call replaces any earlier API object. registerApp then runs only when
            // createWXAPI returned a non-null object.
            helper.setApi(WXAPIFactory.createWXAPI(companion.getApp(), helper.getAppId(), false));
            IWXAPI iwxapi = helper.getApi();
            if (iwxapi != null) {
                iwxapi.registerApp(helper.getAppId());
            }
        }

    }
}
