/*
 * Decides whether a guest login is needed and, if so, starts it asynchronously. It uses a UUID
 * kept in preferences so the same guest identity is reused across calls, and LoginCallback saves
 * the result.
 */
package app.login;

import android.text.TextUtils;

import com.tool.ellatix.detail.api.bean.LoginRequest;

import app.network.api.ApiServices;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录辅助类
 *
 */
public final class LoginHelper {
    /**
     * A single shared instance, created eagerly when the class loads.
     */
    public static final LoginHelper instance = new LoginHelper();

    /**
     * 如果需要就以游客身份登录
     * @param showTip 为 true 时无论 token 是否存在都重新登录, 登录成功后发送通知事件
     * @return false 需要等待 网络请求 完成.
     */
    public boolean loginIfNeeded(boolean showTip) {
        String token = PrefsUtil.Companion.getString("USER_TOKEN");
        // A stored token alone skips the request, unless showTip forces a fresh login.
        if (TextUtils.isEmpty(token) || showTip) {
            //判断uuid 是否为空  uuid为唯一标识一个用户
            String uuidToken = PrefsUtil.Companion.getString("USER_TOKEN_UUID");
            // The UUID is generated only once and then read back on later calls.
            if (TextUtils.isEmpty(uuidToken)) {
                uuidToken = CommonUtils.randomUuid();
                PrefsUtil.Companion.putValue("USER_TOKEN_UUID", uuidToken);
            }
            // 用 uuid 以游客身份登录
            LoginRequest login = new LoginRequest();
            login.setLogin_type("5");
            login.setGuest_id(uuidToken);
            // The request runs on the IO scheduler, and LoginCallback runs on the Android main
            // thread.
            ApiServices.INSTANCE.getDetailApi().login(login)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginCallback(showTip));
            // Returns before the network request completes, so the token may not be stored yet.
            return false;
        }
        return true;
    }
}
