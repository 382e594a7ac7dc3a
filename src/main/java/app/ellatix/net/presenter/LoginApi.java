/*
 * Sends a login request built from a phone number, login type and two WeChat identifiers to the
 * mine API. The call runs on the io scheduler and reports on the Android main thread to the
 * ApiCallback given at construction. The LoginResponse is tagged login. Code 10000 goes to
 * onSuccess, any other code to onNext, and a failed Single to onError.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.mine.api.bean.LoginRequest;
import com.tool.ellatix.mine.api.bean.LoginResponse;

import app.base.ApiCallback;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录接口
 */
public final class LoginApi {
    public ApiCallback callback;

    public LoginApi(ApiCallback networkCallback) {

        this.callback = networkCallback;

    }

    public final ApiCallback getCallback() {
        return this.callback;
    }

    /**
     * @param login_type 登录类型（"2"：手机号验证码登录）
     */
    public final void login(String phone, String login_type, String wechat_openid,
                            String wechat_unionid) {

        // All four arguments are set as given, so the caller decides which are empty for the
        // chosen login type. No sms code is set here, unlike SmsLoginApi.loginWithSms.
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setLogin_type(login_type);
        request.setWechat_openid(wechat_openid);
        request.setWechat_unionid(wechat_unionid);
        ApiServices.getMineApi().login(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);


                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The tag login is the same one SmsLoginApi uses, so a callback shared by
                        // both classes cannot tell from the tag which path produced the response.
                        response.setResponseName("login");
                        if (response.getCode() == 10000) {
                            callback.onSuccess(response);
                        } else {
                            callback.onNext(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }
}
