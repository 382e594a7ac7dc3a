/*
 * Keeps WeChat login state in static fields: the app id and secret, the registered and logging-in
 * flags, and the IWXAPI handle. The setters and getters on INSTANCE read and write those same
 * static fields, so all callers share one state. setApi must run before sendAuthRequest, because
 * that method sends a SendAuth request only while an API handle is present.
 */
package wechat.auth;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WeChatHelper {
    public final static String appId = "YOUR_WECHAT_APP_ID";
    public final static String appSecret = "YOUR_WECHAT_APP_SECRET";
    public final static WeChatHelper INSTANCE = new WeChatHelper();

    public static boolean registered;
    public static boolean loggingIn;
    public static IWXAPI api;


    private WeChatHelper() {
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppSecret() {
        return appSecret;
    }

    public final boolean isRegistered() {
        return registered;
    }

    public final void setRegistered(boolean value) {
        registered = value;
    }

    public static IWXAPI getApi() {
        return api;
    }

    public final void setApi(IWXAPI value) {
        api = value;
    }

    public final boolean isLoggingIn() {
        return loggingIn;
    }

    public final void setLoggingIn(boolean value) {
        loggingIn = value;
    }

    public final void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state value with its auth response, where it can be compared against
        // this string.
        req.state = "wechat_sdk_demo_test";
        IWXAPI wxApi = api;
        // With no api set, the request is dropped and no error is reported.
        if (wxApi != null) {
            wxApi.sendReq(req);
        }

    }
}
