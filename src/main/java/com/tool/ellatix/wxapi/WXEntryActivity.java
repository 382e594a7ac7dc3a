/*
 * Receives the WeChat SDK's login result and turns its auth code into an app login or an account
 * bind. onCreate hands the launching intent to the SDK, which reports back through onResp. A
 * successful auth response stores the code, and fetchAccessToken exchanges it for openid and
 * unionid. If WeChatHelper reports registered, the ids go to bindWechat and BindObserver.
 * Otherwise they go to loginWechat, which saves the session to prefs. The results are stored in
 * PrefsUtil, announced on EventBus, and followed by finish.
 */
package com.tool.ellatix.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.api.bean.BindRequest;
import com.tool.ellatix.mine.api.bean.LoginRequest;
import com.tool.ellatix.mine.api.bean.LoginResponse;
import com.tool.ellatix.mine.api.bean.WxLoginResponse;
import com.umeng.analytics.MobclickAgent;

import app.base.ApiResponse;
import app.model.HintModel;
import app.api.ApiService;
import app.model.holder.ResultCode;
import app.util2.Logger;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;
import app.network.api.ApiServices;
import wechat.auth.WeChatHelper;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Holds the auth code from the last successful response; fetchAccessToken reads this field, so
     * it must be set first.
     */
    public String wxAuthCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        WeChatHelper weChatHelper = WeChatHelper.INSTANCE;
        IWXAPI api = weChatHelper.getApi();
        // When the API is null the intent is never handled and the activity stays open.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        String openId = baseReq.openId;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.INSTANCE.info("WXTest", "ERR_OK");
                // A successful response of any other type just closes the activity.
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp newResp = (SendAuth.Resp) baseResp;

                    //获取微信传回的code
                    String code = newResp.code;
                    wxAuthCode = code;
                    /**
                     * 用code换取openId、unionId
                     */
                    fetchAccessToken();
                } else {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.INSTANCE.info("WXTest", "ERR_USER_CANCEL");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.INSTANCE.info("WXTest", "onResp ERR_AUTH_DENIED");
                finish();
                break;
            default:
                Logger.INSTANCE.info("WXTest", "onResp default errCode " + baseResp.errCode);
                finish();
                break;
        }
    }
     /**
     * 绑定微信
     */
    public final void bindWechatAccount(final String openid, final String unionid) {
        BindRequest bindRequest = new BindRequest();
        bindRequest.setPhone("");
        bindRequest.setBind_type("3");
        bindRequest.setWechat_openid(openid);
        bindRequest.setWechat_unionid(unionid);
        bindRequest.setSms_code("");
        // Builds the same request as bindWechat but sends it to unbindLogin; it is reached from
        // the dialog's confirm. On 10000 it stores the unionid, posts HintModel and finishes; on
        // any other code it only toasts, leaving the activity open.
        ApiServices.INSTANCE.getMineApi().unbindLogin(bindRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
 
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 10000) {
                    PrefsUtil.Companion.putValue("USER_WX", unionid);
                    EventBus.getDefault().post(new HintModel());
                    finish();
                } else {
                    ToastUtil.INSTANCE.showShortToast(response.getMsg());
                }
            }
 
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public final void fetchAccessToken() {
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        WeChatHelper weChatHelper = WeChatHelper.INSTANCE;
        // The token URL can be overridden by the app.wechatOAuthUrl system property; the exchange
        // uses the authorization_code grant with the stored code.
        mineApi.getWxLogin(System.getProperty("app.wechatOAuthUrl", "https://api.weixin.qq.com/sns/oauth2/access_token"), weChatHelper.getAppId(), weChatHelper.getAppSecret(), wxAuthCode, "authorization_code").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<WxLoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(WxLoginResponse t) {
                final String openid = t.getOpenid();
                final String unionid = t.getUnionid();
                // A registered user binds WeChat to the existing account; anyone else logs in with
                // it.
                if (WeChatHelper.INSTANCE.isRegistered()) {
                    WXEntryActivity.this.bindWechat(openid, unionid);
                } else {
                    WXEntryActivity.this.loginWechat(openid, unionid);
                    // finish is requested without waiting for the login reply.
                    WXEntryActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 3000个金币
     */
    public final void grantNewUserCoins() {
        GoldCoinsIncreaseRequest request = new GoldCoinsIncreaseRequest();
        // Tagged as a new-user reward; the reply is handled by GoldCoinsObserver.
        request.setCoin(3000);
        request.setCoin_type("newuser");
        request.setName("新手户奖励");
        ApiServices.INSTANCE.getWelfareApi().increaseGoldCoins(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoldCoinsObserver());
    }

    public final void bindWechat(final String openid, final String unionid) {
        BindRequest bindRequest = new BindRequest();
        bindRequest.setPhone("");
        bindRequest.setBind_type("3");
        bindRequest.setWechat_openid(openid);
        bindRequest.setWechat_unionid(unionid);
        bindRequest.setSms_code("");
        // BindObserver's constructor takes unionid before openid.
        ApiServices.INSTANCE.getMineApi().bindLogin(bindRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindObserver(this, unionid, openid));
    }

    public final void loginWechat(String openid, String unionid) {
        /**
         * 执行登录
         */
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone("");
        loginRequest.setLogin_type("3");
        loginRequest.setWechat_openid(openid);
        loginRequest.setWechat_unionid(unionid);
        loginRequest.setSms_code("");
        ApiServices.INSTANCE.getMineApi().login(loginRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A missing body or data leaves prefs unchanged and posts nothing.
                if (loginResponse == null || loginResponse.getData() == null) {
                    return;
                }
                MobclickAgent.onEvent(WXEntryActivity.this, "Um_Event_LoginSuccess");
                LoginResponse.DataDTO data = loginResponse.getData();
                // A non-zero is_new marks a newly created account and adds two registration
                // analytics events.
                if (data.is_new() != 0) {
                    MobclickAgent.onEvent(WXEntryActivity.this, "Um_Event_NewID");
                    MobclickAgent.onEvent(WXEntryActivity.this, "Um_Event_Registerweixin3");
                }
                PrefsUtil.Companion prefs = PrefsUtil.Companion;
                // Every session field is written before ResultCode is posted.
                prefs.putValue("USER_TOKEN", data.getToken());
                prefs.putValue("USER_ID", String.valueOf(data.getUser_id()));
                prefs.putValue("CREATE_TIME", data.getCreate_time());
                prefs.putValue("USER_NICKNAME", data.getNickname());
                prefs.putValue("USER_PHONE", data.getPhone());
                prefs.putValue("USER_COVER", data.getCover());
                prefs.putValue("USER_GENDER", data.getGender());
                prefs.putValue("USER_WX", data.getWechat_unionid());
                EventBus.getDefault().post(new ResultCode());
                // During the logging-in flow the new-user coins are granted; otherwise
                // MainActivity is opened. The activity finishes in both cases.
                if (WeChatHelper.INSTANCE.isLoggingIn()) {
                    WXEntryActivity.this.grantNewUserCoins();
                } else {
                    WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                }
                WXEntryActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public HashMap viewCache;

    /**
     * Caches every lookup by id: a second call with rootLayout returns the stored view without
     * searching again. A null result is stored too, but because get returns null, the search
     * repeats on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view != null) return view;
        View findViewById = findViewById(id);
        viewCache.put(id, findViewById);
        return findViewById;
    }
}
